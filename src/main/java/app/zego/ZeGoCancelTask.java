/*
 * Cancels a call: sends the peer a custom text with the call duration, suspends the call manager
 * with end type 7, shows a toast and closes the activity.
 */
package app.zego;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.util.ToastHelper;

public class ZeGoCancelTask implements Runnable {
    public final ZeGoVideoActivity activity;

    public ZeGoCancelTask(ZeGoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallMessageManager.getInstance().sendCustomText(activity.callDuration,
                String.valueOf(activity.toUserId), activity.toUserNick, activity.chatId,
                activity.toUserHeadUrl, null);

        activity.callManager.suspendWithEndType(7);
        ToastHelper.show("Video Cancel");
        activity.finish();
    }
}
