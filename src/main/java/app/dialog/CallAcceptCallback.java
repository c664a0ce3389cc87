/*
 * Receives the server reply to interface 6005, which CallRequestDialog.sendAnswer sends. On
 * failure it hands control back to the dialog and re-enables the answer button. On success it
 * parses the body into an AgoraBean and, depending on the reply code, either sends a busy-line IM
 * message or starts the answer timeout and sends the answer message, whose result goes to
 * ImSendCallback.
 */
package app.dialog;

import android.content.Context;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.UserInfoBean;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import app.zego.CallMessageManager;

public class CallAcceptCallback implements ApiCallback {
    public final CallRequestDialog dialog;
    public final int reply;
    public final UserInfoBean userInfo;
    public final int recordId;
    public final int userIdFrom;
    public final int isPayer;
    public final Context context;

    public CallAcceptCallback(CallRequestDialog dialog, int reply, UserInfoBean userInfo, int recordId, int userIdFrom, int isPayer, Context context) {
        this.dialog = dialog;
        this.reply = reply;
        this.userInfo = userInfo;
        this.recordId = recordId;
        this.userIdFrom = userIdFrom;
        this.isPayer = isPayer;
        this.context = context;
    }

    @Override
    public void onError(int code, String msg) {
        dialog.invokeCallback();
        // Turns the answer button back on so it can be tapped again after the request fails.
        dialog.findViewById(R.id.iv_answer).setEnabled(true);
        CallLogUtil.submitCallLogDetail(recordId, String.valueOf(userInfo.getId()),
                "直播中接受通话邀请,请求失败====6005");
    }

    @Override
    public void onSuccess(JSONObject data) {
        AgoraBean agoraBean = new Gson().fromJson(data.toString(), AgoraBean.class);
        agoraBean.setChatId(agoraBean.getChatId());
        // Reply 2, which answer() always sends, only sends a busy-line message with no send
        // callback. This branch does not touch the answer button or the dialog.
        if (reply == 2) {
            CallMessageManager.getInstance().sendBusyLine(String.valueOf(userInfo.getId()), userInfo.getName(),
                    userInfo.getUrl(), recordId, null);
        } else {
            ChatLogUploader.getInstance().startTimeout(String.valueOf(recordId), userIdFrom);
            CallLogUtil.submitCallLogDetail(recordId, String.valueOf(userInfo.getId()),
                    "6005====直播中接口请求成功，同意视频邀请,开始发送接受通话IM消息");
            CallMessageManager.getInstance().sendAnswer(String.valueOf(userInfo.getId()), userInfo.getName(),
                    userInfo.getUrl(), recordId, new ImSendCallback(this, agoraBean));
        }
    }
}
