/*
 * Timer task that ends the call when the paying side's billing request gets no reply. It logs the
 * case with the record and user IDs, uploads logs, hands the UI work to the main thread and hangs
 * up through the presenter.
 */
package app.zego;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;

import app.util.CallLogUtil;
import app.util.ToastHelper;

import java.util.TimerTask;

/**
 * 付费方请求计费后未收到响应，做挂断处理
 */
public class CallDialingTimeoutTask extends TimerTask {
    public final AgoraVoiceActivity activity;

    public CallDialingTimeoutTask(AgoraVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String error = "消息ID：" + activity.agoraBean.getRecordId() + "语音===用户：" + MyApplication.instance.getUserDataBean().getUserId()
                + "付费方调用请求计费8秒后未收到响应,做挂断处理";
        CallLogUtil.submitCallLog(activity.agoraBean.getRecordId(), error);
        activity.presenter.uploadLog();
        // The task runs on the timer's own thread, so the cancel message, the session end with
        // type 7 and the toast are posted to the UI thread. The hangUp call below may run before
        // them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallMessageManager.getInstance().sendCancel(activity.toId, activity.toNickname, activity.toHeadUrl, activity.recordId, null);
                activity.callHelper.suspendWithEndType(7);
                ToastHelper.showShortToast("Video Cancel");
            }
        });

        activity.presenter.hangUp();
    }
}
