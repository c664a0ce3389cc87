/*
 * Calls switchLiveRoom with the activity's own current position, so the page switches to the room
 * at the index it already holds.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class ReloadRunnable implements Runnable {
    public final LiveAudioPageActivity activity;

    public ReloadRunnable(LiveAudioPageActivity liveAudioPageActivity) {
        this.activity = liveAudioPageActivity;
    }

    @Override
    public final void run() {
        activity.switchLiveRoom(activity.position);
    }
}
