/*
 * Shows up to ten avatars from a ranking list as an overlapping row. The first avatar has no
 * margin, and each later one is pulled left by 7 dp. Taps go to a per-position listener that reads
 * this adapter's listener and users.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LiveRoomDetail;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class RankHeadAdapter extends RecyclerView.Adapter {
    /**
     * Set when a holder is created, then used for image loading in binding.
     */
    public Context context;
    public RankClickListener listener;
    /**
     * Holds its own copy of the list passed to the constructor, so later changes to that list do
     * not show here.
     */
    public List<LiveRoomDetail.LvbUserListBean> users = new ArrayList<>();

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public LinearLayout container;

        public RankViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.iv);
            this.container = (LinearLayout) itemView.findViewById(R.id.lin);
        }
    }

    public interface RankClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * The data list must not be null, since addAll would throw on it.
     */
    public RankHeadAdapter(List<LiveRoomDetail.LvbUserListBean> data) {
        this.users.addAll(data);
    }

    public RankViewHolder createViewHolder(ViewGroup parent) {
        this.context = parent.getContext();
        return new RankViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_live_rank_head, parent, false));
    }

    @Override
    public int getItemCount() {
        if (this.users == null) {
            return 0;
        }
        // Caps the row at ten, so a list of 14 users shows 10.
        if (this.users.size() > 10) {
            return 10;
        }
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder vh = (RankViewHolder) holder;
        ImageLoader.getInstance().loadImage(this.context, vh.avatar, this.users.get(position).getHeadImg());
        // Both branches set margins because holders are reused. A holder first bound at position 3
        // and later at 0 must lose its negative margin.
        if (position == 0) {
            View view = vh.container;
            // Margins are changed only when the layout params support them; otherwise the layout
            // stays as it is.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 0);
                view.requestLayout();
            }
        } else {
            View view = vh.container;
            // Converts -7 dp to pixels. At density 2.0 this is -14 + 0.5 = -13.5, which the int
            // cast cuts toward zero to -13.
            int leftMargin = (int) ((MyApplication.instance.getResources().getDisplayMetrics().density * -7.0f) + 0.5f);
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, 0, 0, 0);
                view.requestLayout();
            }
        }
        // The listener keeps the position from bind time, and it reads users at that index when
        // tapped.
        vh.itemView.setOnClickListener(new RankItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setOnItemClickListener(RankClickListener listener) {
        this.listener = listener;
    }
}
