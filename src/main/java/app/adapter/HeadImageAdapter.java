/*
 * Shows a row of avatars for the user ranking entries of a CloseLiveBean, loading one image per
 * entry from its head image URL. A null list gives no items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.CloseLiveBean;

import java.util.List;

import app.util.ImageLoader;

public class HeadImageAdapter extends RecyclerView.Adapter {
    /**
     * Not set in the constructor. onCreateViewHolder takes it from the parent, so it is filled
     * before any bind.
     */
    public Context context;
    public List<CloseLiveBean.UserRankingBean> users;

    public class HeadHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;

        public HeadHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_headImg);
        }
    }

    public HeadImageAdapter(List<CloseLiveBean.UserRankingBean> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        if (this.users == null) {
            return 0;
        }
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Uses the context saved during holder creation; RecyclerView creates a holder before it
        // binds it.
        ImageLoader.getInstance().loadImage(this.context, ((HeadHolder) holder).avatar, this.users.get(i).getHeadImg());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Taken from the parent here because the constructor receives no context.
        this.context = parent.getContext();
        return new HeadHolder(LayoutInflater.from(this.context).inflate(R.layout.item_head, parent, false));
    }
}
