/*
 * Timer job that sends the callee a timeout message and closes the activity if the call has still
 * not connected.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

import java.util.TimerTask;

public class AgoraInviteTimeoutTask extends TimerTask {
    public final AgoraVideoActivity activity;

    public AgoraInviteTimeoutTask(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A call that connected before the timer fired is left untouched.
        if (!activity.connected) {
            CallMessageManager.getInstance().sendTimeout(String.valueOf(activity.toUserId), activity.toNick, activity.toHeadUrl, activity.callId, null);
            activity.finish();
        }
    }
}
