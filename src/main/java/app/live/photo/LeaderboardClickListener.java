/*
 * Opens the user info activity for the leaderboard entry at a fixed position, passing the id as a
 * string plus the nickname and avatar URL as extras.
 */
package app.live.photo;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.home.UserInfoActivity;

public class LeaderboardClickListener implements View.OnClickListener {

    public final int position;
    public final LeaderboardAdapter adapter;

    public LeaderboardClickListener(LeaderboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // items is read at click time rather than bind time, so the user opened is whoever sits at
        // this index when tapped. The index must still be inside the list.
        intent.putExtra("id", "" + adapter.items.get(position).getUserId());
        intent.putExtra("toName", adapter.items.get(position).getNick());
        intent.putExtra("toHeadUrl", adapter.items.get(position).getHeadImg());
        adapter.context.startActivity(intent);
    }
}
