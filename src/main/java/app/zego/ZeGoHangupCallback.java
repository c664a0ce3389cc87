/*
 * When the recommend dialog closes, asks the call activity to request camera permission, passing a
 * null argument.
 */
package app.zego;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.dialog.RecommendDialog;

public class ZeGoHangupCallback implements RecommendDialog.Callback2 {
    public final ZeGoVideoActivity activity;

    public ZeGoHangupCallback(ZeGoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.requestCameraPermission(null);
    }
}
