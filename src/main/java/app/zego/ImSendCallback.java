/*
 * Receives the result of the call-invite IM message sent by CallInviteCallback and forwards it to
 * that callback's listener, which must be a MatchListener. Success logs the wait for an answer and
 * reports true with the AgoraBean. Failure reports false with null and then logs. A null listener
 * only skips the report, never the log.
 */
package app.zego;

import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.presenter.MatchListener;

import app.util.CallLogUtil;

class ImSendCallback implements CallMessageManager.SendCallback {

    private final CallInviteCallback callback;
    private final AgoraBean agoraBean;
 public ImSendCallback(CallInviteCallback callback, AgoraBean agoraBean) {

     this.callback = callback;
     this.agoraBean = agoraBean;
 }

        @Override
        public final void onSuccess() {
            CallLogUtil.submitCallLogDetail(agoraBean.getRecordId(), String.valueOf(this.callback.mCallUserBean.getToUserId()), "发送邀请通话im消息成功====等待对方接听");
            CallManager.CallResultListener callResultListener = this.callback.listener;
            if (callResultListener != null) {
                MatchListener matchListener = (MatchListener) callResultListener;
                // The bean passed on is the one parsed from the call-request reply, carrying its
                // record and channel details.
                matchListener.onCallResult(true,this.agoraBean);
            }
        }

        @Override
        public final void onError(int code, String msg) {
            CallManager.CallResultListener callResultListener = this.callback.listener;

            if (callResultListener != null) {
                MatchListener matchListener = (MatchListener) callResultListener;
                matchListener.onCallResult(false,null);
            }
            CallLogUtil.submitCallLogDetail(agoraBean.getRecordId(), String.valueOf(this.callback.mCallUserBean.getToUserId()), "发送邀请通话im消息失败====重新发起速配");
        }
    }
