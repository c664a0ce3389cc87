/*
 * Handles a tap on the message control by opening a MessageDialog on the live page, with a
 * LiveVideoChatListener built around that page.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;
import app.chat.LiveVideoChatListener;
import app.dialog.MessageDialog;

public final class LiveMessageClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = adapter.listener;
        // With no listener attached, the tap is ignored.
        if (null == listener) {
            return;
        }
        // The listener must be a LiveRoomHolder, or this cast throws ClassCastException.
        LiveVideoPageActivity liveVideo = ((LiveRoomHolder) listener).activity;
        // A new dialog and listener are created on every tap.
        new MessageDialog(liveVideo.context, new LiveVideoChatListener(liveVideo)).show();
    }

    public LiveMessageClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
