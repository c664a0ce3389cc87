/*
 * Shows the user dialog of the live video page reached through the adapter's listener, cast to
 * LiveRoomHolder. With no listener set, a tap does nothing.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;

public final class ProfileClickListener implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    public ProfileClickListener(LiveVideoAdapter liveVideoAdapter) {
        this.adapter = liveVideoAdapter;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = this.adapter.listener;
        if (listener != null) {
            LiveVideoPageActivity.showUserDialog(((LiveRoomHolder) listener).activity);
        }
    }
}
