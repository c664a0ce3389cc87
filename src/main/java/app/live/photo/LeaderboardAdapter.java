/*
 * Binds leaderboard rows showing a rank number, country, nickname, score and circular avatar.
 * Tapping an avatar opens that user's profile through LeaderboardClickListener. items stays null
 * until set from outside, and until then the list shows no rows.
 */
package app.live.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LeaderboardBean;

import java.util.List;

import app.util.ImageLoader;

public class LeaderboardAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<LeaderboardBean> items;

    public LeaderboardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderboardViewHolder h = (LeaderboardViewHolder) holder;

        // Numbering starts at 4 and single digits get a leading zero: position 0 shows "04",
        // position 5 shows "09", position 6 shows "10".
        int indexValue = position + 4;

        if (indexValue <= 9)
            h.number.setText("0" + indexValue);
        else
            h.number.setText("" + indexValue);

        LeaderboardBean data = items.get(position);

        h.country.setText(data.getNation());
        h.userName.setText(data.getNick());
        h.gold.setText(data.getScore());

        ImageLoader.getInstance().loadCircleImage(context, h.avatar, data.getHeadImg());

        // The listener holds only the position and reads items at that index when tapped. If the
        // list changes without a rebind, a tap can open a different user or go out of range.
        h.avatar.setOnClickListener(new LeaderboardClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_leadrboard, parent, false);
        return new LeaderboardViewHolder(itemView);
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView userName;
        public TextView country;
        public TextView gold;
        public ImageView avatar;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.tv_number);
            userName = itemView.findViewById(R.id.tv_userName);
            country = itemView.findViewById(R.id.tv_userCountry);
            gold = itemView.findViewById(R.id.tv_gold);
            avatar = itemView.findViewById(R.id.iv_userImg);
        }
    }
}
