/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView and marks one of them as
 * selected. onCreateViewHolder delegates to inflateHolder, which also captures the parent's
 * Context for later image loads. onBindViewHolder loads each URL, shows or hides the selection
 * overlay by comparing the position with selectedIndex, and attaches a PageTabClickListener built
 * from this adapter and that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import app.util.ImageLoader;

import java.util.List;

public class AudioBackgroundAdapter extends RecyclerView.Adapter {
    public List<String> urls;
    public AudioBackgroundListener listener;
    /**
     * Read only at bind time, so after changing it the caller must notify the adapter before the
     * overlay moves to the new row.
     */
    public int selectedIndex = 0;//当前选中图片下标
    public Context context;

    public AudioBackgroundAdapter(List<String> urls) {
        this.urls = urls;
    }

    public class AudioBackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout selectLayout;

        public AudioBackgroundViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv);
            this.selectLayout = itemView.findViewById(R.id.rl_select);
        }
    }

    public interface AudioBackgroundListener {

    }

    public AudioBackgroundViewHolder inflateHolder(ViewGroup parent) {
        // context stays null until the first holder is created; binding relies on RecyclerView
        // creating a holder before it binds one.
        context = parent.getContext();
        return new AudioBackgroundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_back_ground_img, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AudioBackgroundViewHolder viewHolder = (AudioBackgroundViewHolder) holder;
        ImageLoader.loadRoundImage(context, viewHolder.image, urls.get(position), 16);
        // Rows are recycled, so both branches must set the overlay's visibility; otherwise a
        // reused row could keep the overlay from its earlier position.
        if (position == selectedIndex) {
            viewHolder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectLayout.setVisibility(View.GONE);
        }
        // A new listener is built on each bind, so it captures the position this holder shows now
        // and not the one it showed before recycling.
        viewHolder.itemView.setOnClickListener(new PageTabClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);

    }

    public void setOnItemClickListener(AudioBackgroundListener listener) {
        this.listener = listener;
    }
}
