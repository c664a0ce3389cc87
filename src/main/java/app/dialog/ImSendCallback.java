/*
 * Continues an accepted call once the answer IM message has been sent. On failure it logs and
 * dismisses the request dialog. On success it notifies the dialog's liveCallback, posts event
 * 1007, and opens the video call screen chosen by the AgoraBean's useVersion, passing the caller's
 * id, avatar, nickname and payer flag from the owning CallAcceptCallback.
 */
package app.dialog;

import android.content.Intent;

import com.gartevia.show.R;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.util.CallLogUtil;
import app.zego.CallMessageManager;

public class ImSendCallback implements CallMessageManager.SendCallback {
    public final CallAcceptCallback outer;
    public final AgoraBean agoraBean;

    public ImSendCallback(CallAcceptCallback outer, AgoraBean agoraBean) {
        this.outer = outer;
        this.agoraBean = agoraBean;
    }

    @Override
    public void onError(int i, String s) {
        CallLogUtil.submitCallLogDetail(outer.recordId, String.valueOf(outer.userInfo.getId()),
                "直播中同意视频邀请并且接受通话IM消息发送失败关闭页面");
        // Dismissing also runs the request dialog's dismiss listener, which disposes its countdown
        // and stops the vibration.
        outer.dialog.dismiss();
    }

    @Override
    public void onSuccess() {

        if (null != outer.dialog.liveCallback)
            outer.dialog.liveCallback.onAction();

        outer.dialog.invokeCallback();

        outer.dialog.findViewById(R.id.iv_answer).setEnabled(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusBean(
                "", 1007));

        // A useVersion of 4 opens ZeGoVideoActivity through its start helper. Any other value
        // builds an explicit intent for AgoraVideoActivity, with the same data passed as extras.
        if (agoraBean.getUseVersion() == 4) {
            CallUserBean callUserBean = new CallUserBean(outer.userInfo.getId(), outer.userInfo.getUrl(),
                    outer.userInfo.getName(), 2, 2, 2
            );
            ZeGoVideoActivity.start(agoraBean, callUserBean, outer.isPayer, outer.context);
        } else {
            Intent intent = new Intent(outer.context, AgoraVideoActivity.class);
            intent.putExtra("INTENT_KEY_TO_ID", outer.userInfo.getId());
            intent.putExtra("INTENT_KEY_SOURCE", 2);
            intent.putExtra("INTENT_KEY_TYPE", 2);
            intent.putExtra("INTENT_KEY_TO_HEAD_URL", outer.userInfo.getUrl());
            intent.putExtra("INTENT_KEY_TO_NICK", outer.userInfo.getName());
            intent.putExtra("INTENT_KEY_ISPLAYER", outer.isPayer);
            intent.putExtra("INTENT_KEY_DATA", agoraBean);
            outer.context.startActivity(intent);
        }
        // The dialog is dismissed after the call screen starts, which disposes the 30-second
        // sequence so CallTimeoutRejectTask cannot run afterwards.
        outer.dialog.dismiss();
        CallLogUtil.submitCallLogDetail(outer.recordId, String.valueOf(outer.userInfo.getId()),
                "直播中同意视频邀请并且接受通话IM消息发送成功开始跳转到通话页面");
    }
}
