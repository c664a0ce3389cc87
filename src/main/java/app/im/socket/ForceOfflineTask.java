/*
 * Handles a server force-offline on the main thread, and acts only while MyApplication.kickedOut
 * is not 1, so repeated kicks run once. It destroys the ZegoManager engine, marks the session,
 * submits a call-log entry and shows the kick-out dialog over the top activity.
 */
package app.im.socket;

import com.gartevia.show.base.MyApplication;

import app.util.ViewUtils;
import app.zego.ZegoManager;
import app.util.ActivityStack;
import app.util.CallLogUtil;

public final class ForceOfflineTask implements Runnable {
    public final ImClient client;

    public ForceOfflineTask(ImClient imClient) {
        this.client = imClient;
    }

    @Override
    public final void run() {
        if (client.listener != null && MyApplication.kickedOut != 1) {
            ZegoManager.getInstance().destroyEngine();
            MyApplication.kickedOut = 1;
            MyApplication.sessionCode = 1;
            CallLogUtil.submitCallLogDetail(99999, "99999", "MLIMManager踢下线");
            ViewUtils.showKickOutDialog(1, ActivityStack.getInstance().getTopActivity());
        }
    }
}
