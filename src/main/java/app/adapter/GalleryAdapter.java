/*
 * Shows five drawable images as round thumbnails in a list that scrolls almost without end,
 * cycling through the images by position. Each item is sized to a fifth of 80% of the screen
 * width.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartevia.show.R;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Captured from the parent in onCreateViewHolder and reused by Glide in onBindViewHolder,
     * which RecyclerView only calls after a holder has been created.
     */
    public Context context;
    public Integer[] images = {Integer.valueOf(R.drawable.img1), Integer.valueOf(R.drawable.img2), Integer.valueOf(R.drawable.img3), Integer.valueOf(R.drawable.img4), Integer.valueOf(R.drawable.img5)};

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GalleryViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv);
        }
    }

    // practically endless list; the images repeat by position
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // Position modulo the array length picks the image, so position 7 shows images[2] and the
        // sequence repeats every five items.
        int imageRes = this.images[i % this.images.length];
        Glide.with(this.context).load(Integer.valueOf(imageRes)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(galleryViewHolder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_gallery, viewGroup, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For a 1080-pixel-wide screen, 1080 × 0.8 gives 864, and integer division by 5 gives 172
        // pixels per item.
        layoutParams.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.8f) / 5;
        inflate.setLayoutParams(layoutParams);
        return new GalleryViewHolder(inflate);
    }
}
