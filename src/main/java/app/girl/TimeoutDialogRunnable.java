/*
 * Runnable that shows a connection-timeout alert on the live activity. The OK button runs
 * ExitDialogListener and a BackKeyListener handles key presses, both bound to the same activity.
 */
package app.girl;

import android.app.AlertDialog;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public final class TimeoutDialogRunnable implements Runnable {
    public final LiveIngVideoActivity activity;

    public TimeoutDialogRunnable(LiveIngVideoActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context)
                .setTitle("Tips")
                .setMessage("Connection timed out. Please check the network and try again")
                .setPositiveButton("ok", new ExitDialogListener(activity));
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new BackKeyListener(activity));
        dialog.show();
    }
}
