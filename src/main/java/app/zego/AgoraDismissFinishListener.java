/*
 * Finishes the held video call activity as soon as the dialog carrying this listener is dismissed,
 * however that happens.
 */
package app.zego;

import android.content.DialogInterface;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

public class AgoraDismissFinishListener implements DialogInterface.OnDismissListener {
    public final AgoraVideoActivity activity;

    public AgoraDismissFinishListener(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
