/*
 * Timer job that ends an unanswered outgoing call: if the call never started, it sends the callee
 * a timeout message, closes the activity and records a fixed call-log note.
 */
package app.zego;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.util.CallLogUtil;

import java.util.TimerTask;

public class ZeGoInviteTimeoutTask extends TimerTask {
    public final ZeGoVideoActivity activity;

    public ZeGoInviteTimeoutTask(ZeGoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A call that started before the timer fired is left alone, and nothing is logged.
        if (!activity.callStarted) {
            CallMessageManager.getInstance().sendTimeout(String.valueOf(activity.toUserId),
                    activity.toUserNick, activity.toUserHeadUrl, activity.chatId, null);
            activity.finish();
            CallLogUtil.submitCallLogDetail(activity.chatId, String.valueOf(activity.toUserId),
                    "\u901a\u8bdd\u9080\u8bf7\u8d85\u65f6,\u65e0\u4eba\u63a5\u542c,\u53d1\u9001\u6302\u65ad\u901a\u8bdd\u9080\u8bf7");
        }
    }
}
