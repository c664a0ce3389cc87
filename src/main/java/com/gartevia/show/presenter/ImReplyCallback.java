/*
 * Handles the result of sending the answer IM message once a quick-match answer request has
 * succeeded, using the caller data held in a QuickMatchCallback and the AgoraBean parsed from that
 * response. A failed send stops matching and logs the error code. A successful send opens
 * ZeGoVideoActivity when getUseVersion() is 4 and AgoraVideoActivity for any other value. In both
 * branches it first checks MatchHelp.isMatch(): if matching has already ended, it sends a busy
 * message back to the caller and opens no screen. Shared state lives in the MatchHelp singleton.
 */
package com.gartevia.show.presenter;

import android.content.Intent;

import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.util.CallLogUtil;
import app.zego.CallMessageManager;

import org.greenrobot.eventbus.EventBus;

class ImReplyCallback implements CallMessageManager.SendCallback{

    /**
     * Source of the caller's id, name, avatar, player flag, call type, context and TRtcBean; its
     * fields are package-private so this class reads them directly.
     */
    private final QuickMatchCallback quickMatchCallback;
    final AgoraBean agoraBean;

    public ImReplyCallback(QuickMatchCallback quickMatchCallback, AgoraBean agoraBean) {

        this.quickMatchCallback = quickMatchCallback;
        this.agoraBean = agoraBean;
    }

    @Override
    public void onError(int code, String desc) {
        // cancelCountDown also sends a cancel for any outgoing match invite still pending, then
        // stops the timer and the floating window.
        MatchHelp.getInstance().cancelCountDown();
        MatchHelp.getInstance().setCallInviter(false);
        //统计日志
        CallLogUtil.submitCallLogDetail(quickMatchCallback.selfId, String.valueOf(quickMatchCallback.callType), "发送应答IM消息回调失败,错误码:"+code+"====错误信息:"+desc);
    }

    @Override
    public void onSuccess() {

        // Only the value 4 selects ZeGoVideoActivity; every other value, including 0, takes the
        // intent-based branch.
        if (agoraBean.getUseVersion() == 4) {
            //统计日志
            CallLogUtil.submitCallLogDetail(quickMatchCallback.selfId, String.valueOf(quickMatchCallback.callType), "发送应答IM消息回调成功,开始跳转机构通话页面");
            CallUserBean bean = new CallUserBean(quickMatchCallback.userInfo.getId(), quickMatchCallback.userInfo.getUrl(), quickMatchCallback.userInfo.getName(), 2, 2, 2);
            // isMatch() must be read before cancelCountDown(), because cancelCountDown() always
            // sets it to false and the check would then always send busy.
            if (!MatchHelp.getInstance().isMatch()) {
                MatchHelp.getInstance().cancelCountDown();
                MatchHelp.getInstance().setCallInviter(false);
                TRtcBean.Param callParam = quickMatchCallback.trtcBean.getParam();
                // Busy is addressed to the sender recorded in the TRtcBean, with its nickname,
                // image and record id, so the caller is told no call will start.
                CallMessageManager.getInstance().sendBusy(callParam.getTrtc_callType(), String.valueOf(callParam.getUserid_from()),  quickMatchCallback.trtcBean.getIm_custom_nickfrom(),  quickMatchCallback.trtcBean.getIm_custom_imagefrom(), quickMatchCallback.trtcBean.getParam().getRecordId(), null);
                return;
            }
            // Matching is stopped before launching the call, so the repeating re-match timer
            // cannot fire a new request during the call.
            MatchHelp.getInstance().cancelCountDown();
            MatchHelp.getInstance().setCallInviter(false);
            ZeGoVideoActivity.start(agoraBean, bean, quickMatchCallback.userInfo.getIsPlayer(), quickMatchCallback.context);

        } else {
            //统计日志
            CallLogUtil.submitCallLogDetail(quickMatchCallback.selfId, String.valueOf(quickMatchCallback.callType), "发送应答IM消息回调成功,开始跳转声网通话页面");
            Intent intent = new Intent(quickMatchCallback.context, AgoraVideoActivity.class);
            // Extras are keyed by fixed strings that AgoraVideoActivity must read with the same
            // names; INTENT_KEY_DATA carries the whole AgoraBean, so it must be Parcelable or
            // Serializable.
            intent.putExtra("INTENT_KEY_TO_ID", quickMatchCallback.userInfo.getId());
            intent.putExtra("INTENT_KEY_SOURCE", 2);
            intent.putExtra("INTENT_KEY_TYPE", 2);
            intent.putExtra("INTENT_KEY_TO_HEAD_URL", quickMatchCallback.userInfo.getUrl());
            intent.putExtra("INTENT_KEY_TO_NICK", quickMatchCallback.userInfo.getName());
            intent.putExtra("INTENT_KEY_ISPLAYER", quickMatchCallback.userInfo.getIsPlayer());
            intent.putExtra("INTENT_KEY_DATA", agoraBean);
            if (!MatchHelp.getInstance().isMatch()) {
                MatchHelp.getInstance().cancelCountDown();
                MatchHelp.getInstance().setCallInviter(false);
                TRtcBean.Param callParam = quickMatchCallback.trtcBean.getParam();
                CallMessageManager.getInstance().sendBusy(callParam.getTrtc_callType(), String.valueOf(callParam.getUserid_from()), quickMatchCallback.trtcBean.getIm_custom_nickfrom(), quickMatchCallback.trtcBean.getIm_custom_imagefrom(), quickMatchCallback.trtcBean.getParam().getRecordId(), null);
                return;
            }
            MatchHelp.getInstance().cancelCountDown();
            MatchHelp.getInstance().setCallInviter(false);
            quickMatchCallback.context.startActivity(intent);
        }
        // Reached only after a call screen was started, because both busy paths return early;
        // event code 1017 is posted on the default EventBus.
        EventBusBean bean = new EventBusBean("缘分匹配成功 发送消息到匹配页面取消匹配", 1017);
        EventBus.getDefault().post(bean);
    }
}
