package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.LiveAudioListener;

/**
 * Handles the close button on an audio room page. An anchor ends the live session through the
 * presenter, while any other user finishes the page and the presenter is told of the leave with
 * code 2. A tap does nothing when the adapter has no listener.
 */
public final class AudioCloseClickListener implements View.OnClickListener {
    public final AudioRoomAdapter adapter;

    public AudioCloseClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.adapter = audioRoomAdapter;
    }

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomListener listener = this.adapter.listener;
        if (listener != null) {
            LiveAudioListener audioListener = (LiveAudioListener) listener;
            LiveAudioPageActivity activity = audioListener.activity;
            if (activity.isAnchor) {
                activity.presenter.closeAnchorLive();
            } else {
                activity.finish();
                audioListener.activity.presenter.enterLeave(2);
            }
        }
    }
}
