/*
 * Handles a click by opening a message dialog whose send callback targets the live audio page held
 * by the adapter's listener.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.AudioChatSendCallback;
import app.chat.LiveAudioListener;
import app.dialog.MessageDialog;

public final class AudioMessageClickListener implements View.OnClickListener {
    public final AudioRoomAdapter adapter;

    public AudioMessageClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.adapter = audioRoomAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a cleared listener makes later clicks do nothing.
        AudioRoomAdapter.AudioRoomListener listener = this.adapter.listener;
        if (listener != null) {
            // The cast expects a LiveAudioListener; any other listener type throws
            // ClassCastException.
            LiveAudioPageActivity activity = ((LiveAudioListener) listener).activity;
            new MessageDialog(activity.context, false, new AudioChatSendCallback(activity)).show();
        }
    }
}
