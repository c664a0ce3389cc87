/*
 * Timer job that records a fixed call-log note for the current call and peer, then hands the rest
 * to the UI thread.
 */
package app.zego;

import com.gartevia.show.ui.agora.AgoraVideoActivity;

import app.util.CallLogUtil;

import java.util.TimerTask;

public class AgoraIncomeTimeoutTask extends TimerTask {
    public final AgoraVideoActivity activity;

    public AgoraIncomeTimeoutTask(AgoraVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallLogUtil.submitCallLogDetail(activity.callId, String.valueOf(activity.toUserId),
                "\u6536\u8d39\u65b930\u79d2\u540e\u672a\u6536\u5230\u6536\u5165\u6d88\u606f\u54cd\u5e94,\u5f00\u59cb\u6302\u65ad\u901a\u8bdd");
        // A TimerTask runs on its timer's own thread, so the follow-up is posted to the activity's
        // UI thread.
        activity.runOnUiThread(new HandUpRunnable(this));
    }
}
