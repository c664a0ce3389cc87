/*
 * When the recommend dialog closes, asks the video call activity to request camera permission,
 * passing a null argument.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

import app.dialog.RecommendDialog;

public class AgoraHangupCallback implements RecommendDialog.Callback2 {
    public final AgoraVideoActivity activity;

    public AgoraHangupCallback(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.requestCameraPermission(null);
    }
}
