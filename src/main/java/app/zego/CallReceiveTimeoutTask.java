/*
 * Timer task that ends the call when the receiving side has joined the channel but no income
 * message has arrived from the server. It logs the case with the record and user IDs and uploads
 * logs.
 */
package app.zego;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;

import app.util.CallLogUtil;

import java.util.TimerTask;

/**
 * 收费方加入频道后未收到服务器的收入信息，做挂断处理
 */
public class CallReceiveTimeoutTask extends TimerTask {
    public final AgoraVoiceActivity activity;

    public CallReceiveTimeoutTask(AgoraVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String error = "消息ID：" + activity.agoraBean.getRecordId() + "语音===用户：" + MyApplication.instance.getUserDataBean().getUserId()
                + "收费方加入频道成功后30秒内未收到服务器的收入信息,做挂断处理";
        CallLogUtil.submitCallLog(activity.agoraBean.getRecordId(), error);

        activity.presenter.uploadLog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The hang-up acts on the activity, so it is posted to the UI thread instead of
                // running on the timer thread.
                activity.handHup(activity.recordId);
            }
        });

    }
}
