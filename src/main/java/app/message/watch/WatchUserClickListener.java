/*
 * Opens the user profile screen for the clicked watch entry and passes the user id, nickname and
 * avatar URL as extras.
 */
package app.message.watch;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.bean.WatchBean;
import com.gartevia.show.ui.home.UserInfoActivity;

public class WatchUserClickListener implements View.OnClickListener {
    public final WatchListAdapter adapter;
    public final WatchBean watch;

    public WatchUserClickListener(WatchListAdapter adapter, WatchBean watch) {
        this.adapter = adapter;
        this.watch = watch;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // The id is sent as a String, so the receiving screen must read it as a string extra.
        intent.putExtra("id", watch.getUserId() + "");
        intent.putExtra("toName", watch.getNick());
        intent.putExtra("toHeadUrl", watch.getHeadImg());
        adapter.context.startActivity(intent);
    }
}
