/*
 * Handles the server reply to a call request made by CallManager.sendCallInvite and reports the
 * outcome to a listener that must be a MatchListener. A failed request yields onCallResult(false,
 * null). So does a reply whose useVersion is not 4, or a ZegoManager login status other than 1.
 * Only when useVersion is 4 and the login status is 1 does it log the step and send the paid
 * call-invite IM message. In that case it hands itself and the parsed AgoraBean to ImSendCallback,
 * which reports the final result.
 */
package app.zego;

import com.google.gson.Gson;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.presenter.MatchListener;

import app.net.ApiCallback;
import app.util.CallLogUtil;

import org.json.JSONObject;

class CallInviteCallback implements ApiCallback {

        /**
         * Read by ImSendCallback to report the IM send result; when null, no result is reported at
         * all.
         */
        public final CallManager.CallResultListener listener;

        public final CallUserBean mCallUserBean;

        public CallInviteCallback(CallManager manager, CallUserBean callUserBean, CallManager.CallResultListener resultListener) {
            this.mCallUserBean = callUserBean;
            this.listener = resultListener;
        }

        @Override
        public final void onError(int code, String msg) {
            CallManager.CallResultListener callResultListener = this.listener;
            if (callResultListener != null) {
                MatchListener matchListener = (MatchListener) callResultListener;
                matchListener.onCallResult(false, null);
            }
        }

        /**
         * 发送通话请求成功后
         */
        @Override
        public final void onSuccess(JSONObject response) {
            AgoraBean agoraBean = new Gson().fromJson(response.toString(), AgoraBean.class);
            agoraBean.getUseCard();
            // Any value other than 4 falls to the else branch, which logs the reply and reports
            // failure with a null bean.
            if(agoraBean.getUseVersion()==4){
                if (ZegoManager.getInstance().getLoginStatus() == 1) {//ZEGO登录成功才允许进行通话
                    CallLogUtil.submitCallLogDetail(agoraBean.getRecordId(), String.valueOf(mCallUserBean.getToUserId()), "速配发起视频通话接口请求成功====开始发送邀请通话im消息");
                    CallMessageManager.getInstance().sendCallInvitePaid(2, agoraBean, mCallUserBean.getSource(), agoraBean.getIsPayer(), String.valueOf(mCallUserBean.getToUserId()), mCallUserBean.getToUserNick(), mCallUserBean.getToUserHeadUrl(), agoraBean.getUseVersion(), agoraBean.getChannelIdToPush(), agoraBean.getChannelId(), new ImSendCallback(this,agoraBean));
                } else if (listener != null) {
                    ((MatchListener) listener).onCallResult(false, null);
                }
            }else {
                if(listener!=null) {
                    CallLogUtil.submitCallLogDetail(agoraBean.getRecordId(), String.valueOf(mCallUserBean.getToUserId()), "速配发起视频通话接口请求成功====走了声网通道,重新发起速配");
                    ((MatchListener) listener).onCallResult(false,null);

                }
            }
        }
    }
