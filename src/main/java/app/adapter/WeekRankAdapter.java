/*
 * Shows at most the first three LiveRankBean entries as avatars with weekly medal images.
 * getItemCount caps the count at three, so onBindViewHolder sees only positions 0 to 2 and picks
 * rank_week_1, rank_week_2 or rank_week_3 by position. Names and scores are not shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveRankBean;

import app.util.ImageLoader;
import app.util.AppUtils;

import java.util.List;

public class WeekRankAdapter extends RecyclerView.Adapter {

    public List<LiveRankBean> ranks;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    public Context context;

    public WeekRankAdapter(List<LiveRankBean> ranks) {
        this.ranks = ranks;
    }

    public class WeekRankViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public ImageView rankImage;

        public WeekRankViewHolder(View view) {
            super(view);

            headImage = view.findViewById(R.id.iv_headImg);
            rankImage = view.findViewById(R.id.iv_rank);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        WeekRankViewHolder holder = new WeekRankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_week_rank, parent, false));

        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 2 ranks give 2 rows and 5 ranks give 3; ranks must be non-null.
        if (ranks.size() < 3) {
            return ranks.size();
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekRankViewHolder viewHolder = (WeekRankViewHolder) holder;
        LiveRankBean bean = ranks.get(position);
        ImageLoader.getInstance().loadAvatar(context, viewHolder.headImage, bean.getHeadImg());
        if (position == 0) {
            viewHolder.rankImage.setImageDrawable(AppUtils.getDrawable(R.drawable.rank_week_1));
        } else if (position == 1) {
            viewHolder.rankImage.setImageDrawable(AppUtils.getDrawable(R.drawable.rank_week_2));
        } else {
            viewHolder.rankImage.setImageDrawable(AppUtils.getDrawable(R.drawable.rank_week_3));
        }
    }

}
