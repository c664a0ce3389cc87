/*
 * Holds the LiveVideoPageActivity for LiveVideoAdapter callbacks; FollowConfirmAdapter reaches the
 * activity's presenter and room detail through it.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.adapter.LiveVideoAdapter;

public class LiveRoomHolder implements LiveVideoAdapter.LiveVideoListener {
    public final LiveVideoPageActivity activity;

    public LiveRoomHolder(LiveVideoPageActivity activity) {this.activity = activity;}
}
