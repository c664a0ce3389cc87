/*
 * Timer job that records a fixed call-log note for the current call and peer, then posts a
 * HangUpRunnable built from itself to the activity's UI thread.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

import app.util.CallLogUtil;

import java.util.TimerTask;

public class AgoraPayTimeoutTask extends TimerTask {
    public final AgoraVideoActivity activity;

    public AgoraPayTimeoutTask(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallLogUtil.submitCallLogDetail(activity.callId, String.valueOf(activity.toUserId),
                "\u4ed8\u8d39\u65b9\u8c03\u7528\u8bf7\u6c42\u8ba1\u8d398\u79d2\u540e\u672a\u6536\u5230\u8bf7\u6c42\u8ba1\u8d39\u54cd\u5e94,\u5f00\u59cb\u6302\u65ad\u901a\u8bdd");
        // Posting keeps the follow-up off the timer's own thread.
        activity.runOnUiThread(new HangUpRunnable(this));
    }
}
