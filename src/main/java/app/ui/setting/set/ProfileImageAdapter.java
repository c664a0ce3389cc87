/*
 * Shows a fixed grid of six profile-photo slots, backed by a private copy of ImageBean data.
 * Binding attaches preview and delete listeners for the position, loads the photo and shows the
 * delete icon unless the status is 9, and sets a review label from the status. Slots past the end
 * of the list throw inside the try block and are blanked. The host sets the click listener, and
 * ImageDeleteListener reads it.
 */
package app.ui.setting.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.ImageBean;

import app.util.ImageLoader;

import java.util.ArrayList;

public class ProfileImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnImageClickListener listener;
    public ArrayList<ImageBean> images;
    public interface OnImageClickListener {
        void onImageClick(int position, View v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView deleteIcon;
        public TextView statusText;

        public ImageViewHolder(View layoutView) {
            super(layoutView);
            photo = layoutView.findViewById(R.id.iv);
            deleteIcon = layoutView.findViewById(R.id.iv_delete);
            statusText = layoutView.findViewById(R.id.tv_status);
        }
    }


    /**
     * The context is captured from the parent here, and onBindViewHolder depends on it, which
     * holds because RecyclerView creates a holder before binding it.
     */
    public ImageViewHolder createViewHolder(ViewGroup parent) {
        this.context = parent.getContext();
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_profile, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // Both listeners keep the position as it was at bind time.
        viewHolder.itemView.setOnClickListener(new ImagePreviewClickListener(this, position));
        viewHolder.deleteIcon.setOnClickListener(new ImageDeleteListener(this, position));
        try {
            ImageBean imageBeanDto = this.images.get(position);
            if (imageBeanDto.getStatus() != 9) {
                ImageLoader.getInstance().loadImage(this.context, viewHolder.photo, this.images.get(position).getUrl());
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            // Status 0 shows under-review text, 1 hides the label and 2 shows review-denied text;
            // any other status leaves the label as it was.
            if (imageBeanDto.getStatus() == 0) {
                viewHolder.statusText.setText(this.context.getString(R.string.under_review));
            }else if(imageBeanDto.getStatus() == 1){
                viewHolder.statusText.setVisibility(View.GONE);
            }else if(imageBeanDto.getStatus() == 2){
                viewHolder.statusText.setText(this.context.getString(R.string.review_denied));
            }
        } catch (Exception e) {
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.photo.setImageDrawable(null);
            viewHolder.statusText.setText("");
        }
    }

    public void setOnClickListener(OnImageClickListener onImageClickListener) {
        this.listener = onImageClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setData(ArrayList<ImageBean> mImages) {
        // A fresh list copies the given items, so later changes to the caller's list do not show
        // here; a null argument throws.
        this.images = new ArrayList<>();
        this.images.addAll(mImages);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // The count ignores the data size, and the try block in onBindViewHolder covers slots with
        // no image.
        return 6;
    }
}
