/*
 * RecyclerView adapter that shows one photo per row from a list of URLs. When the signed-in user's
 * isVip is 2, each image loads blurred and a tip view is shown; otherwise the image loads normally
 * and the tip is hidden. Each row's click goes to a ProfileClickListener that holds the adapter,
 * the VIP value and the position. The context used for loading is taken from the parent in
 * createHolder, so binding relies on a holder having been created first.
 */
package app.live.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.util.ImageLoader;
import app.image.BlurTransformation;
import app.common.helper.util.StringUtils;

import java.util.List;
import java.util.Objects;

public class PhotoListAdapter extends RecyclerView.Adapter {

    /**
     * Set by createHolder from the parent view, and null until then.
     */
    public Context context;

    /**
     * Stored by setOnItemClickListener; the listener interface declares no methods.
     */
    public OnItemClickListener itemClickListener;

    public List<String> photoUrls;

    public PhotoListAdapter(List<String> urls) {
        photoUrls = urls;
    }

    @Override
    public int getItemCount() {
        // A null URL list counts as empty, so no rows are bound.
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // VIP status is read on every bind, so a change shows on the next rebind.
        int isVip = MyApplication.instance.getUserDataBean().getIsVip();
        if (isVip == 2) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = photoUrls.get(position);
            // This checks only the loader; the blurred path loads through Glide directly with a
            // BlurTransformation.
            Objects.requireNonNull(imageLoader);
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(context)))
                    .into(photoHolder.photoView);
            photoHolder.vipTipView.setVisibility(View.VISIBLE);
        } else {
            photoHolder.vipTipView.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(context, photoHolder.photoView, photoUrls.get(position));
        }

        // A new listener is set on every bind so it carries the current position and VIP value.
        photoHolder.itemView.setOnClickListener(new ProfileClickListener(this, isVip, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * Each call overwrites context with the parent's context.
     */
    public PhotoViewHolder createHolder(ViewGroup parent) {
        context = parent.getContext();
        View itemView = StringUtils.inflate(parent, R.layout.item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    public interface OnItemClickListener {
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView vipTipView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_img);
            vipTipView = (TextView) itemView.findViewById(R.id.tv_noVip);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
