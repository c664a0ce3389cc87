/*
 * Supplies banner pages from a list of image strings. Each holder inflates the layout id given at
 * construction, and each bind loads that row's string into the holder's ImageView through
 * ImageLoader. Every distinct ImageView bound so far is collected in views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerImageAdapter extends BannerAdapter {
    /**
     * Must name a layout containing a view with id iv, which the holder looks up.
     */
    public int layoutId;
    public Context context;
    /**
     * Grows by one entry per holder. View equality is identity, so rebinding the same holder adds
     * nothing.
     */
    public List<View> views = new ArrayList<>();

    public BannerImageAdapter(List<String> datas, int layoutId) {
        super(datas);
        this.layoutId = layoutId;
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {

        return createHolder(parent);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {

        // BannerAdapter is used without type arguments, so the holder and data arrive as Object
        // and are cast. Every entry of datas must be a String.
        bindImage((BannerViewHolder) holder, (String) data);
    }
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(View view) {
            super(view);

            this.image = view.findViewById(R.id.iv);
        }
    }

    public void bindImage(BannerViewHolder holder, String data) {
        ImageLoader.getInstance().loadImage(context, holder.image, data);

        if (!views.contains(holder.image)) {
            views.add(holder.image);
        }
    }

    public BannerViewHolder createHolder(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }
}
