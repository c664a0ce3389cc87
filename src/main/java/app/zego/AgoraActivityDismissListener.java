/*
 * Closes the given video call activity whenever the dialog it is attached to is dismissed, by any
 * path.
 */
package app.zego;

import android.content.DialogInterface;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

public class AgoraActivityDismissListener implements DialogInterface.OnDismissListener {
    public final AgoraVideoActivity activity;

    public AgoraActivityDismissListener(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
