/*
 * Builds and shows a tips dialog saying the connection timed out. The ok button and key presses
 * are each handled by a listener built around the same activity.
 */
package app.chat;

import android.app.AlertDialog;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class ConnectionTimeoutRunnable implements Runnable {
    public final LiveAudioPageActivity activity;

    public ConnectionTimeoutRunnable(LiveAudioPageActivity liveAudioPageActivity) {
        this.activity = liveAudioPageActivity;
    }

    @Override
    public final void run() {
        final LiveAudioPageActivity liveAudioPageActivity = this.activity;
        // The dialog is built on the activity's stored context. The ok click goes to a
        // DismissAndFinishListener over this activity.
        AlertDialog create = new AlertDialog.Builder(liveAudioPageActivity.context).setTitle("Tips").setMessage("Connection timed out. Please check the network and try again").setPositiveButton("ok", new DismissAndFinishListener(liveAudioPageActivity)).create();
        // Key presses reach BackKeyListener before the dialog's default key handling.
        create.setOnKeyListener(new BackKeyListener(liveAudioPageActivity));
        create.show();
    }
}
