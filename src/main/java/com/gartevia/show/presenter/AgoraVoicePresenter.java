/*
 * Runs an audio-only Agora call for a LiveEventCallback view. initAgora registers this presenter
 * as the shared AgoraManager's listener, turns video off, joins the channel and arms a join timer.
 * onUserJoined cancels that timer. If the timer fires first, it writes a call log tagged with the
 * record id, uploads matching logs and calls view.onStarted. Follow, gift, rating and translation
 * requests report back to the view through ApiClient and OkGo callbacks. watch and evaluate read
 * context set by initAgora, and uploadLog returns early until mAgoraBean is set.
 */
package com.gartevia.show.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.GiftBean;
import com.gartevia.show.bean.MessageInfo;

import app.common.helper.util.StringUtils;
import app.mvp.MvpPresenter;
import app.view.LiveEventCallback;
import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.util.CallLogUtil;
import app.util.AppUtils;
import app.util.LogUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.models.ChannelMediaOptions;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Agora 语音 Presenter
 */
public class AgoraVoicePresenter implements MvpPresenter<LiveEventCallback>, AgoraManager.AgoraCallback {
    public static final String TAG = "AgoraVoicePresenter";
    /**
     * Set by attachView and cleared by detachView. Several public methods call it unguarded, so
     * they require an attached view.
     */
    private LiveEventCallback view;
    private Context context;
    private ApiClient okNetWork;
    /**
     * 聊天定时器
     */
    private Timer callTimer;
    /**
     * 聊天定时任务
     */
    private TimerTask callTask;

    /**
     * Supplies the record id used in call logs and as the log-upload keyword, as well as the join
     * timeout in seconds.
     */
    private AgoraBean mAgoraBean;

    /**
     * The logged-in user's id as text, captured in initAgora and used only inside call-log
     * messages.
     */
    private String userId;
    public AgoraVoicePresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(LiveEventCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Cancelling the timer also discards its scheduled task, so the timeout cannot fire after
        // detach.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        AgoraManager.getInstance().release();
        view = null;
    }

    /**
     * 初始化Agora语音
     *
     * @param context
     */
    public void initAgora(Context context,  AgoraBean agoraBean) {
        // Unlike the video presenter, there is no null check on context here.
        this.context = context;
        this.mAgoraBean = agoraBean;
        // Read from getUserDataBean, while joinChannel below takes its uid from getLoginBean.
        this.userId = String.valueOf(MyApplication.instance.getUserDataBean().getUserId());
        AgoraManager.getInstance().init(context);
        // The listener is registered before joining here, whereas the video presenter registers it
        // afterwards.
        AgoraManager.getInstance().listener = this;
        AgoraManager manager = AgoraManager.getInstance();
        if (manager.engine != null) {
            LogUtil.log(AgoraManager.TAG, "VoiceAgora");
            // The same shared manager field is set to 1 by the video presenter.
            manager.mode = 3;
            manager.engine.leaveChannel();
            manager.remoteCanvas = null;
            // Video is disabled on the engine, and autoSubscribeVideo is false below, so only
            // audio flows both ways.
            manager.engine.disableVideo();
            manager.engine.enableAudio();
            manager.engine.adjustPlaybackSignalVolume(100);
            manager.engine.adjustRecordingSignalVolume(100);
            manager.engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = false;
            manager.engine.joinChannel(agoraBean.getChannelToken(), agoraBean.getChannelId(),
                    String.valueOf(MyApplication.instance.getLoginBean().getUserData().getUserId()),
                    MyApplication.instance.getLoginBean().getUserData().getUserId(), options);
        }
        // Armed even when engine is null, so a failed engine setup still ends in the timeout path.
        joinDelay();  //频道加入监测
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void enterRoom(int uid) {
        // A remote user entering the room is reported to the view as onStopped.
        if (view != null) {
            view.onStopped();
        }
    }

    /**
     * 加入频道延时监控，超过getJoinCheckSec后没加入成功会挂断
     */
    private void joinDelay() {
        LogUtil.log(TAG, "开始加入频道");
        // A cancelled Timer cannot be reused, so a new one is always created and callTask is reset
        // before scheduling.
        if (callTimer != null) {
            callTimer.cancel();
        }
        callTask = null;
        callTimer = new Timer();
        if (callTask == null) {
            try {
                callTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread. It first logs under the record
                        // id, then zips and uploads the matching logs, then notifies the view.
                        CallLogUtil.submitCallLog(mAgoraBean.getRecordId(), new StringBuilder().append("消息ID：").append(mAgoraBean.getRecordId()).append("语音===用户：").append(userId).append("调用加入频道5秒后未成功加入频道,挂断通话").toString());
                        uploadLog();
                        if (view != null) {
                            view.onStarted();
                        }
                    }
                };
                // Seconds become milliseconds: 5 schedules the task after 5000 ms. Any exception
                // is swallowed without logging, leaving no timeout armed.
                callTimer.schedule(callTask, mAgoraBean.getChatMonitorParam().getJoinCheckSec() * 1000);  //超时未收到加入回调,执行任务
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onUserJoined(String channel, int uid, int elapsed) {
        CallLogUtil.submitCallLog(mAgoraBean.getRecordId(),  new StringBuilder().append("消息ID：").append(mAgoraBean.getRecordId()).append("。语音===用户：").append(userId).append("调用加入频道5秒内成功加入频道").toString());
        // Both fields are cancelled and nulled, so a later detachView finds no timer to cancel.
        if (callTask != null) {
            callTask.cancel();
            callTask = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    public void mute(boolean isMute) {
    }

    @Override
    public void onError(int err) {
        // Only error code -1 closes the view; other codes are ignored.
        if (err == -1 && view != null) {  //加入频道失败
            view.closeView();
        }
    }

    public void hangUp() {
        // The engine is released even with no view attached, but detachView runs only when a view
        // is attached.
        AgoraManager.getInstance().release();
        if (view != null) {
            view.closeView();
            detachView();
        }
    }

    /**
     * 关注
     *
     * @param userTo
     */
    public void watch(final String userTo) {
        try {
            // Loading is shown before the JSON is built, so a view must be attached.
            view.showLoading();
            JSONObject params = new JSONObject();
            params.put("userIdTo", userTo);
            params.put("watchAction", 1);
            okNetWork.requestInterface(params, 3000, new ApiCallback() {

                @Override
                public void onSuccess(JSONObject data) {
                    // The user key is saved before the view check, so it is stored even after the
                    // view has detached.
                    AppUtils.saveUserKey(userTo);
                    if (view == null) return;
                    view.showToast(context.getString(R.string.attention));
                    // After a successful follow, the view is told onRoomLeft, then loading is
                    // dismissed.
                    view.onRoomLeft();
                    view.dismissLoading();
                }

                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 给Agora列表的user发送消息
     *
     * @param message
     * @param messageTag
     * @param userToId
     */
    public  void sendText(String message, String messageTag, String userToId, String strings) {
        MessageInfo messageInfo = ImMessageUtils.buildExtraMessage(message, messageTag, userToId);
        sendMessage(messageInfo, strings);
    }



    private  void sendMessage(MessageInfo messageInfo, String strings) {
        IMMessageManager.getInstance().sendMessage(messageInfo, false, strings, null);
    }

    public void googleTranslate(String translateText) {
        translate(translateText);
    }

    private void translate(final String userMessage) {
        // Posts to the Google Cloud Translation v2 endpoint for plain-text English output. With no
        // onError override, a failed request gives the view no message.
        OkGo.<String>post("https://translation.googleapis.com/language/translate/v2")
                .params("q", userMessage)
                .params("target", "en")
                .params("format", "text")
                .params("key", MyApplication.instance.getInitBean().getTranslateParam().getGoogleAppKey())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body is ignored, and the view receives nothing.
                        if (body.isEmpty()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray translations = data.getJSONArray("translations");
                            // Only the first entry of data.translations is read; a missing field
                            // is printed and nothing is shown.
                            JSONObject translation = translations.getJSONObject(0);
                            String text = translation.optString("translatedText");
                            String message = userMessage + "\n------------------------\n" + text;
                            if (view != null) {
                                // The original text, a dashed divider and the translation go to
                                // the view as a warning message.
                                view.onWarningMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 直播间监控日志上传
     */
    public void uploadLog() {
        // Without a bean, or with record id 0, there is no keyword to match, so nothing is
        // uploaded.
        if(mAgoraBean == null || mAgoraBean.getRecordId() == 0) return;
        String[] strings = new String[]{String.valueOf(mAgoraBean.getRecordId())};
        // The zip covers only the logs matching the record id, such as "17" for record 17.
        String logPath = CallLogUtil.zipLogsMatching(strings);  //打包指定关键词的日志文件
        if (logPath.isEmpty()) return;
        new ApiClient().uploadUserLog(logPath, new JSONObject(), 109, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.log(TAG, "上传日志成功");
            }

            @Override
            public void onError(int code, String msg) {
                StringUtils.logError("上传日志失败", msg, TAG);
            }
        });
    }

    /**
     * 发礼物
     */
    public void sendGift(final int giftCount, final GiftBean giftInfo, final String userId, int chatId) {
        // Requires an attached view. The loading state is shown before any request work starts.
        view.showLoading();  //防误点
        try {
            JSONObject params = new JSONObject();
            params.put("chatId", chatId);
            params.put("type", 13);
            params.put("userIdTo", userId);
            // Gold is price times count: a gift priced 20 sent 3 times sends 60.
            params.put("gold", giftInfo.getGiftPrice() * giftCount);
            params.put("count", giftCount);
            params.put("giftId", giftInfo.getGiftId());
            okNetWork.requestInterface(params, 7001, new ApiCallback() {

                @Override
                public void onSuccess(JSONObject data) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    try {
                        //更新本地金币
                        int gold = data.getInt("userGold");  //剩余金币
                        // The server's remaining balance overwrites the local gold; if userGold is
                        // missing, it is left unchanged.
                        MyApplication.instance.getUserDataBean().setGold(gold);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 评价
     *
     * @param tags
     * @param chatId
     * @param userTo
     * @param dialog
     */
    public void evaluate(int tags, int chatId, String userTo, final Dialog dialog) {
        view.showLoading();
        try {
            JSONObject object = new JSONObject();
            object.put("chatId", chatId);
            // This presenter sends the rating under the key "grades", while the video presenter
            // uses "tags".
            object.put("grades", tags);
            object.put("userTo", userTo);
            okNetWork.requestInterface(object, 6101, new ApiCallback() {

                @Override
                public void onSuccess(JSONObject data) {
                    if (view == null) return;
                    view.showToast(context.getString(R.string.success_submit));
                    view.dismissLoading();
                    dialog.dismiss();
                    // dialog must be non-null. It is dismissed before the whole view is closed.
                    view.closeView();
                }

                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
