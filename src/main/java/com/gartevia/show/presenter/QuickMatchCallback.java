/*
 * Handles the server reply to a quick-match answer request made for MainPresenter. On failure with
 * a view attached, it shows the error, and error code -6000 leads to presenter.callInviter being
 * called again. On success, it parses the JSON into an AgoraBean, logs the event, starts a
 * ChatLogUploader timeout and sends the answer IM message. ImReplyCallback receives this object
 * and the bean and reads its package-private fields.
 */
package com.gartevia.show.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserInfoBean;

import app.net.ApiCallback;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import app.zego.CallMessageManager;

import org.json.JSONObject;

public class QuickMatchCallback implements ApiCallback {

    final MainPresenter presenter;
  final   int selfId;
   final int callType;
   final UserInfoBean userInfo;
   final TRtcBean trtcBean;
   final Context context;

    public QuickMatchCallback(MainPresenter mainPresenter, int selfId, int callTye, UserInfoBean userInfo, TRtcBean trtcBean, Context context) {
        this.presenter = mainPresenter;
        this.selfId = selfId;
        this.callType = callTye;
        this.userInfo = userInfo;
        this.trtcBean = trtcBean;
        this.context = context;
    }

    @Override
    public void onError(int errCode, String message) {
        // With no view attached there is nowhere to show the error, so it only clears the inviter
        // flag and stops matching.
        if (presenter.view == null) {
            MatchHelp.getInstance().setCallInviter(false);
            MatchHelp.getInstance().cancelCountDown();
            return;
        }
        presenter.view.showError(errCode, message);
        presenter.view.dismissLoading();
        if (errCode == -6000) {//余额不足
            presenter.callInviter(callType, selfId, 2, context, userInfo, trtcBean);
        }
    }

    @Override
    public void onSuccess(JSONObject result) {

        String resultStr = result.toString();
        AgoraBean agoraBean = new Gson().fromJson(resultStr, AgoraBean.class);
        agoraBean.getUseCard();

        //统计日志
        CallLogUtil.submitCallLogDetail(selfId, String.valueOf(callType), "速配应答接口请求成功,开始发送应答IM消息");

        // The timeout is started before sendAnswer so it also covers the wait for the IM send
        // result.
        ChatLogUploader.getInstance().startTimeout(String.valueOf(selfId), callType);
        //发送应答
        CallMessageManager.getInstance().sendAnswer(String.valueOf(userInfo.getId()), userInfo.getName(), userInfo.getUrl(), selfId,new ImReplyCallback(QuickMatchCallback.this,agoraBean));
    }
}
