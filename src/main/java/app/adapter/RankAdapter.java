/*
 * Shows a ranking list of LiveRankBean entries with avatar, nick and score. The first three
 * positions show the medal images rank_1 to rank_3 and hide the number label. From the fourth row
 * on, the image is made invisible and the label shows the 1-based rank. The rank comes from the
 * list position, not from any field of the bean.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveRankBean;

import app.util.ImageLoader;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {

    public List<LiveRankBean> ranks;
    public Context context;

    /**
     * The constructor's context is used both to inflate rows and to load avatars.
     */
    public RankAdapter(List<LiveRankBean> ranks, Context context) {
        this.ranks = ranks;
        this.context = context;
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;//排名
        public TextView nickText;//昵称
        public TextView scoreText;
        public ImageView headImage;//头像
        public ImageView rankImage;

        public RankViewHolder(View view) {
            super(view);
            rankText = view.findViewById(R.id.tv_rank);
            nickText = view.findViewById(R.id.tv_nick);
            scoreText = view.findViewById(R.id.tv_rankNum);
            headImage = view.findViewById(R.id.iv_headImg);
            rankImage = view.findViewById(R.id.iv_rank);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankViewHolder holder = new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_rank, parent, false));

        return holder;
    }

    @Override
    public int getItemCount() {
        // ranks must be non-null whenever RecyclerView asks for the count.
        int count = ranks.size();
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder viewHolder = (RankViewHolder) holder;
        LiveRankBean bean = ranks.get(position);
        // Every branch sets the visibility of both views because rows are recycled; a row first
        // bound at position 0 and reused at position 5 would otherwise keep its medal.
        if (position == 0) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankImage.setImageResource(R.drawable.rank_1);
        } else if (position == 1) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankImage.setImageResource(R.drawable.rank_2);
        } else if (position == 2) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankImage.setImageResource(R.drawable.rank_3);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            viewHolder.rankImage.setVisibility(View.INVISIBLE);
            viewHolder.rankText.setVisibility(View.VISIBLE);
            // Example: position 3 shows "4".
            viewHolder.rankText.setText(String.valueOf(position + 1));
        }
        ImageLoader.getInstance().loadAvatar(context, viewHolder.headImage, bean.getHeadImg());
        viewHolder.nickText.setText(bean.getNick());
        viewHolder.scoreText.setText(String.valueOf(bean.getScore()));

    }

}
