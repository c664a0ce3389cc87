/*
 * Handles the answering side of an incoming call invitation. callInviter reports an accept or
 * decline through request 6005, then sends the matching IM message; an accepted call goes on to
 * open a voice, Agora video or ZeGo video screen. The attached view gets loading, error and close
 * calls, and each async callback first checks it for null because detachView clears it.
 * cancelChatId, set from outside, stops the video screen from opening when it equals the record
 * being answered. callRootVideo posts request 6112 and opens the video screen in mode 4 or 5, and
 * call starts an outgoing video call through CallManager.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.gartevia.show.ui.agora.AgoraVoiceActivity;
import com.gartevia.show.ui.agora.ZeGoVideoActivity;

import app.dialog.RechargeDialog;
import app.mvp.MvpPresenter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CallLogUtil;
import app.util.ChatLogUploader;
import app.util.DebugLog;
import app.view.CallInvitedCallback;
import app.zego.CallManager;
import app.zego.CallMessageManager;

import app.common.helper.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CallInvitedPresenter implements MvpPresenter<CallInvitedCallback> {

    /**
     * Null until attachView and again after detachView. callInviter and callRootVideo call
     * showLoading on it before their requests, so a view must be attached first.
     */
    CallInvitedCallback view;
    private ApiClient okNetWork;
    /**
     * Compared with recordId only in the accepted video path. It stays 0 until setCancelChatId is
     * called.
     */
    int cancelChatId = 0;

    public CallInvitedPresenter() {
        okNetWork = new ApiClient();
    }

    /**
     * 回复通话邀请,请求6005接口
     * return_type ==1时，代表是同意接受通话，
     * return_type ==2时，代表是拒绝接受通话
     * @param callingid      发起通话的对方ID
     * @param recordId      通话记录ID
     */
    public void callInviter(final int callingid, final int recordId, final int return_type,
                            final int isPlayer, final Context context, final UserInfoBean bean) {
        // Called without a null check, unlike every callback below.
        view.showLoading();

        /**
         * 接口请求
         */
        JSONObject jsonParams = new JSONObject();
        // A failed put is only printed, and the request is still sent with whichever fields were
        // added.
        try {
            jsonParams.put("userIdFrom", callingid);
            jsonParams.put("recordId", recordId);
            jsonParams.put("reply", return_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the value 1 is logged as an accept here, while onSuccess picks the decline path
        // only for the value 2.
        if (return_type == 1) {
            //接受通话接口
            CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "接受通话邀请,开始请求接口====6005");
            DebugLog.log("同意ID:" + callingid + "发起的通话邀请,发起接口通话请求");
        } else {
            //拒绝通话接口
            CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "拒绝通话邀请,开始请求接口====6005");
            DebugLog.log("拒绝ID:" + callingid + "发起的通话邀请,发起接口通话请求");
        }
        okNetWork.requestInterface(jsonParams, 6005, new ApiCallback() {

            @Override
            public void onError(int errorCode, String msg) {
                DebugLog.log("同意ID:" + callingid + "发起的通话邀请,接口请求失败,失败错误码" + errorCode + ",错误信息：" + msg);
                if (return_type == 1) {
                    CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "接受通话邀请,请求失败====6005");
                    DebugLog.log("同意ID:" + callingid + "发起的通话邀请,发起接口通话请求");
                } else {
                    CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "拒绝通话邀请,请求失败====6005");
                    DebugLog.log("拒绝ID:" + callingid + "发起的通话邀请,发起接口通话请求");
                }
                // The call log detail is submitted before this check, so a failure is recorded
                // even when the view has already been detached.
                if (view == null) {
                    return;
                }
                view.showError(errorCode, msg);
                view.dismissLoading();
                // -6000 opens the recharge dialog and needs context to be an Activity, or the cast
                // below throws ClassCastException. -6038 closes the invite screen, and any other
                // code leaves it open after showError.
                if (errorCode == -6000) {
                    RechargeDialog rechargeDialog = RechargeDialog.getInstance(context, true);
                    rechargeDialog.show();
                    // The dialog's activity field is assigned after show() has already been
                    // called.
                    rechargeDialog.activity = (Activity) context;
                    StringBuilder builder = new StringBuilder();
                    StringUtils.attachDialog(MyApplication.context, builder, "", rechargeDialog);
                } else if (errorCode == -6038) {
                    view.closeView();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonData) {
                // Parsed for both replies, though only the accept path reads agoraBean.
                AgoraBean agoraBean = new Gson().fromJson(jsonData.toString(), AgoraBean.class);
                if (return_type == 2) {
                    //点击拒绝按钮进入这里,先发拒绝IM消息,然后关闭页面
                    if (view == null) {
                        return;
                    } else {
                        DebugLog.log("拒绝:" + callingid + "发起的通话邀请,拒绝接受通话IM消息");
                        // The callback is null, so the decline closes the screen right away
                        // without waiting for the IM result.
                        CallMessageManager.getInstance().sendBusyLine(String.valueOf(bean.getId()), bean.getName(), bean.getUrl(), recordId, null);
                        view.closeView();
                        CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "6005====接口请求成功,拒绝视频邀请并关闭邀请页面");
                    }
                } else {
                    // The timeout is keyed by the record id as a string plus the caller id. It
                    // starts before the answer message is sent, so it runs even if that send
                    // fails.
                    ChatLogUploader.getInstance().startTimeout(String.valueOf(recordId), callingid);

                    //点击接受按钮,进入这里,发接受通话消息,然后关闭页面,立刻跳转Agora通话对象;
                    DebugLog.log("同意ID:" + callingid + "发起的通话邀请,发送接受通话IM消息");
                    CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "6005====接口请求成功，同意视频邀请,开始发送接受通话IM消息");
                    // The bean's id, name and url identify the peer in both the IM message and the
                    // launch intents below.
                    CallMessageManager.getInstance().sendAnswer(String.valueOf(bean.getId()), bean.getName(), bean.getUrl(), recordId, new CallMessageManager.SendCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            //进入这里说明点击接收按钮后,IM消息发送失败,关闭页面
                            if (view == null) {
                                return;
                            } else {
                                // dismissLoading runs only in the non-null branch. closeView then
                                // runs after the if, which is reached only when view is non-null.
                                view.dismissLoading();
                                CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "同意视频邀请并且接受通话IM消息发送失败关闭页面");
                                DebugLog.log("同意ID:" + callingid + "发起的通话邀请,发送接受通话IM消息失败,关闭页面,错误信息：" + msg);
                            }
                            view.closeView();
                        }

                        @Override
                        public void onSuccess() {
                            //进入这里说明点击接受后,IM消息发送成功,然后要跳转到通话页面;
                            if (view == null) {
                                return;
                            } else {
                                view.dismissLoading();
                                DebugLog.log("同意ID:" + callingid + "发起的通话邀请,发送接受通话IM消息成功");
                                // Event code 1007 is posted before any screen is launched,
                                // including when the cancel check below returns early.
                                EventBus.getDefault().post(new EventBusBean("", 1007));

                                Intent intent;
                                // Type 1 opens the voice screen. Otherwise useVersion decides the
                                // screen: for example, type 2 with useVersion 4 goes to ZeGo, and
                                // type 2 with useVersion 3 goes to AgoraVideoActivity with
                                // INTENT_KEY_TYPE 2.
                                if (bean.getType() == 1) {
                                    intent = new Intent(context, AgoraVoiceActivity.class);
                                    // The voice screen gets the peer id as a String, while the
                                    // video intent puts it as an int. Each receiving screen must
                                    // read the extra with the matching type.
                                    intent.putExtra("INTENT_KEY_TO_ID", String.valueOf(bean.getId()));
                                    intent.putExtra("INTENT_KEY_SOURCE", 2);
                                    intent.putExtra("INTENT_KEY_TYPE", 1);
                                    intent.putExtra("INTENT_KEY_TO_HEAD_URL", bean.getUrl());
                                    intent.putExtra("INTENT_KEY_TO_NICK", bean.getName());
                                    intent.putExtra("INTENT_KEY_ISPLAYER", isPlayer);
                                    intent.putExtra("INTENT_KEY_DATA", agoraBean);
                                    context.startActivity(intent);
                                } else {
                                    if (agoraBean.getUseVersion() == 4) {
                                        //zego 跳转
                                        CallUserBean callUserBean = new CallUserBean(bean.getId(), bean.getUrl(), bean.getName(), 2, 2, 2);
                                        // When this record was marked cancelled, the method
                                        // returns before closeView and the success log. The invite
                                        // view stays open with loading already dismissed. The
                                        // voice branch has no such check.
                                        if (cancelChatId == recordId) {
                                            return;
                                        }
                                        ZeGoVideoActivity.start(agoraBean, callUserBean, isPlayer, context);
                                    } else {
                                        intent = new Intent(context, AgoraVideoActivity.class);
                                        intent.putExtra("INTENT_KEY_TO_ID", bean.getId());
                                        intent.putExtra("INTENT_KEY_SOURCE", 2);
                                        intent.putExtra("INTENT_KEY_TYPE", 2);
                                        intent.putExtra("INTENT_KEY_TO_HEAD_URL", bean.getUrl());
                                        intent.putExtra("INTENT_KEY_TO_NICK", bean.getName());
                                        intent.putExtra("INTENT_KEY_ISPLAYER", isPlayer);
                                        intent.putExtra("INTENT_KEY_DATA", agoraBean);
                                        // The intent is fully built before this check, so
                                        // returning here only skips startActivity, closeView and
                                        // the log.
                                        if (cancelChatId == recordId) {
                                            return;
                                        }
                                        context.startActivity(intent);
                                    }
                                }
                                view.closeView();
                                CallLogUtil.submitCallLogDetail(recordId, String.valueOf(bean.getId()), "同意视频邀请并且接受通话IM消息发送成功开始跳转到通话页面");
                            }
                        }
                    });
                }

            }
        });


    }


    /**
     * 6112接口请求,成功后打开通话页面;
     * call_type为2时页面类型传4,否则传5
     *
     * @param type      作为recordId参数上传
     * @param call_type
     */
    public void callRootVideo(int type, final int call_type) {
        // Same unguarded showLoading as in callInviter.
        view.showLoading();
        JSONObject jsonData = new JSONObject();

        try {
            // The parameter named type is sent as the recordId field.
            jsonData.put("recordId", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonData, 6112, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) return;
                view.dismissLoading();
                Context context = view.getViewContext();
                // call_type 2 maps to page type 4, and any other value maps to 5. Only that extra
                // is passed to the video screen.
                if (call_type == 2) {
                    Intent intent = new Intent(context, AgoraVideoActivity.class);
                    intent.putExtra("INTENT_KEY_TYPE", 4);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AgoraVideoActivity.class);
                    intent.putExtra("INTENT_KEY_TYPE", 5);
                    context.startActivity(intent);
                }

                // The invite view closes after the video screen is started. This happens only on
                // success.
                view.closeView();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (view == null) return;
                // On failure the loading indicator is dismissed without showError or closeView, so
                // the invite screen stays open.
                view.dismissLoading();
            }
        });
    }

    public void call(int id, String url, String nickName, int type, Activity mContext) {
        // Here the seven-argument CallUserBean constructor is used, with the caller's type
        // followed by 8, 0 and 0. The accept path uses the six-argument form.
        CallUserBean callUserBean = new CallUserBean(id, url, nickName, type, 8, 0, 0);
        // The attached view is not touched, so this works with or without attachView.
        CallManager.getInstance().startVideoCall(callUserBean, mContext, true, null);
    }

    @Override
    public void attachView(CallInvitedCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Callbacks that are still pending return early once this runs. They also skip closeView
        // and the launches.
        view = null;
    }

    public void setCancelChatId(int cancelChatId) {
        // The new value only counts if it is set before the answer IM succeeds, since it is read
        // inside that success callback.
        this.cancelChatId = cancelChatId;
    }

}
