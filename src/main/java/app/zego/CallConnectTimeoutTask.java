/*
 * Timer task ending a call that never connected: if the activity's connected flag is still false,
 * it sends a cancel to the callee and finishes the screen; otherwise it does nothing.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVoiceActivity;

import java.util.TimerTask;

public class CallConnectTimeoutTask extends TimerTask {
    public final AgoraVoiceActivity activity;

    public CallConnectTimeoutTask(AgoraVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.connected) {
            CallMessageManager.getInstance().sendCancel(activity.toId, activity.toNickname, activity.toHeadUrl, activity.recordId, null);
            activity.finish();
        }
    }
}
