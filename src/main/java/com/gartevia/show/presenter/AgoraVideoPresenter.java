/*
 * Runs one Agora video call for a LiveRoomCallback view. initAgora sets up the shared AgoraManager
 * engine, attaches the local preview, joins the channel, registers this presenter as the manager's
 * listener and starts a join timer. The engine's events then arrive here: a remote join cancels
 * the timer, and if the timer fires first the view is told to disconnect. Alongside the call,
 * ApiClient requests follow a user, send gifts, submit ratings and load dialog data, and an OkGo
 * request translates chat text. setType, setChatId and setToUserId should run before initAgora,
 * because every call-log entry is keyed by chatId and toUserId.
 */
package com.gartevia.show.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import app.view.LiveRoomCallback;
import app.im.IMMessageManager;
import app.im.ImMessageUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.util.CallLogUtil;
import app.util.AppUtils;
import app.util.LogUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Agora 视频 Presenter
 */
public class AgoraVideoPresenter implements MvpPresenter<LiveRoomCallback>, AgoraManager.AgoraCallback {
    public static final String TAG = "AgoraVideoPresenter";
    /**
     * Set by attachView and cleared by detachView. Most callbacks that can arrive after the screen
     * is gone check it for null before use.
     */
    private LiveRoomCallback view;
    /**
     * 是否有用户加入频道
     */
    private boolean isUserJoin = false;
    /**
     * 是否进入房间
     */
    private boolean isEnterRoom = false;
    /**
     * Shared client for the follow, gift and rating requests. uploadLog and loadDialog build their
     * own ApiClient instead.
     */
    private ApiClient okNetWork;
    /**
     * 加入频道延时监控定时器
     */
    private Timer timerJoinCheck;
    /**
     * 加入频道延时监控任务
     */
    private TimerTask taskJoinCheck;

    /**
     * 通话类型
     */
    private int type;
    /**
     * 通话id
     */
    private int chatId;
    /**
     * 对方用户id
     */
    private int toUserId;

    /**
     * Saved by initAgora and used only for string lookups in request callbacks, so watch and
     * evaluate expect initAgora to have run.
     */
    private Context context;

    /**
     * Saved by initAgora. joinDelay reads the join timeout from it, so it must be set before the
     * timer is scheduled.
     */
    private AgoraBean mAgoraBean;

    public AgoraVideoPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(LiveRoomCallback view) {
        this.view = view;
    }

    /**
     * 取消定时任务
     * @param task
     * @param timer
     */
    public void cancelTask(TimerTask task, Timer timer) {
        // Each null check lets this run even before initAgora has created a task or timer.
        // Cancelling the timer also discards its scheduled task and ends its background thread.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void detachView() {
        // The join timer is stopped first, so it cannot fire onDisconnected while the view is
        // being cleared. The shared engine is released after that.
        cancelTask(taskJoinCheck, timerJoinCheck);
        AgoraManager.getInstance().release();
        view = null;
    }

    /**
     * 初始化声网视频
     *
     * @param context
     * @param agoraBean
     * @param localContainer  本地容器
     * @param remoteContainer 对方容器
     * @param mode
     */
    public void initAgora(Context context, AgoraBean agoraBean, FrameLayout localContainer, RelativeLayout remoteContainer, int mode) {
        // A null context returns before anything is touched: no engine setup, no listener and no
        // join timer.
        if (context == null) {
            return;
        }
        this.context = context;
        mAgoraBean = agoraBean;
        // init runs on the singleton before engine is read. If engine is still null afterwards,
        // channel setup is skipped. The listener is still registered and the join timer still
        // starts, so the timeout still ends the call.
        AgoraManager.getInstance().init(context);
        AgoraManager manager = AgoraManager.getInstance();
        if (manager.engine != null) {
            LogUtil.log(AgoraManager.TAG, "videoAgora");
            manager.localContainer = localContainer;
            manager.remoteContainer = remoteContainer;
            // This field lives on the shared manager; the voice presenter sets it to 3.
            manager.mode = 1;
            // Leaves any channel the shared engine still holds from an earlier call before
            // configuring it and joining again.
            manager.engine.leaveChannel();
            // Drops the remote canvas left on the shared manager by a previous call.
            manager.remoteCanvas = null;
            manager.engine.enableVideo();
            manager.engine.enableAudio();
            manager.engine.adjustPlaybackSignalVolume(100);
            manager.engine.adjustRecordingSignalVolume(100);
            // Encodes 640x360 at 15 fps in fixed portrait. The bitrate argument 0 selects the
            // SDK's standard bitrate.
            manager.engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            SurfaceView localView = RtcEngine.CreateRendererView(manager.context);
            // The local SurfaceView is drawn above the other media surfaces in the window, so the
            // local preview stays visible over the remote video.
            localView.setZOrderMediaOverlay(true);
            localContainer.addView(localView);
            // RENDER_MODE_HIDDEN fills the view and crops whatever overflows, and uid 0 denotes
            // the local user. The canvas is also kept on the manager as localCanvas.
            VideoCanvas canvas = manager.localCanvas = new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            manager.engine.setupLocalVideo(canvas);
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = true;
            // The channel profile is set before joinChannel, because the SDK applies the profile
            // only to channels joined afterwards.
            manager.engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            // Joins with the token and channel id from agoraBean. The logged-in user's id is
            // passed both as the optional info string and as the numeric uid.
            manager.engine.joinChannel(agoraBean.getChannelToken(), agoraBean.getChannelId(),
                    String.valueOf(MyApplication.instance.getLoginBean().getUserData().getUserId()),
                    MyApplication.instance.getLoginBean().getUserData().getUserId(), options);
        }
        // From here on, the shared manager forwards engine events such as onUserJoined, enterRoom
        // and onError to this presenter.
        AgoraManager.getInstance().listener = this;
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "开始加入声网频道");
        joinDelay();  //频道加入监测
    }

    /**
     * 加入频道延时监控
     */
    private void joinDelay() {
        LogUtil.log(TAG, "开始加入频道");
        // A cancelled Timer cannot be scheduled again, so any earlier timer is cancelled and a new
        // one is always created. Resetting taskJoinCheck makes the null check below always pass.
        if (timerJoinCheck != null) {
            timerJoinCheck.cancel();
        }
        taskJoinCheck = null;
        timerJoinCheck = new Timer();
        if (taskJoinCheck == null) {
            try {
                taskJoinCheck = new TimerTask() {
                    @Override
                    public void run() {
                        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "5秒后未收到加入声网频道回调,开始挂断通话");
                        if (view != null) {
                            view.onDisconnected();
                        }
                    }
                };
                // Converts the configured seconds to milliseconds: a value of 5 schedules the task
                // after 5000 ms. If anything here throws, such as a null monitor parameter, the
                // error is only logged and no timeout is armed.
                timerJoinCheck.schedule(taskJoinCheck, mAgoraBean.getChatMonitorParam().getJoinCheckSec() * 1000);  //超时未收到加入回调,执行任务
            } catch (Exception e) {
                StringUtils.logError("加入频道监测启动失败", String.valueOf(e.getMessage()), TAG);
            }
        }
    }

    @Override
    public void onUserJoined(String channel, int uid, int elapsed) {
        // Set when the remote user joins, while enterRoom sets isEnterRoom. Neither flag is ever
        // reset, so both stay true for the rest of the presenter's life.
        isUserJoin = true;
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "正常加入声网频道成功");
        // Cancelling here is what keeps the timeout from hanging up a call whose peer did arrive.
        cancelTask(taskJoinCheck, timerJoinCheck);  //加入成功取消加入频道延时任务
        //如果加入频道和进入房间都成功了
        if (isUserJoin && isEnterRoom) {
            if (this.type != 6) {
                if (this.type == 2) {
                    mAgoraBean.getUseCard();
                }
            }
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        // Only logged; nothing reaches the view.
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "远程用户视频状态改善,状态:" + state + ",原因:" + reason);
    }

    @Override
    public void enterRoom(int uid) {
        isEnterRoom = true;
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "对方加入声网频道成功");
        // view is used here without a null check, so this callback expects a view to be attached.
        view.enterRoom(uid);

        //如果加入频道和进入房间都成功了
        if (isUserJoin && isEnterRoom) {
            int type = this.type;
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "对方离开声网频道");
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        CallLogUtil.submitCallLogDetail(chatId, String.valueOf(toUserId), "第一帧画面显示画面已显示在画面上");

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (view == null) return;
        // Quality values are passed to the view unchanged.
        view.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onError(int err) {
        // Only error code -1 closes the view; every other code is ignored.
        if (err == -1) {  //加入频道失败
            if (view!=null)view.closeView();
        }
    }

    /**
     * 挂断
     */
    public void hangUp() {
        // Releases the engine and closes the view. detachView then cancels the join timer,
        // releases the engine again and clears view.
        AgoraManager.getInstance().release();
        if (view!=null)view.closeView();
        detachView();
    }

    /**
     * 直播间监控日志上传
     */
    public void uploadLog() {
        // Returns unless the monitor flag in the init configuration equals 1.
        if(MyApplication.instance.getInitBean().getChatParam().getMonitor().getEnableMonitor() != 1) return;  //没开启日志上传功能
        String logPath;
        // A monitor user id of 0 or less zips every log. A positive id zips only the logs matching
        // the chatId as a keyword, so chatId 42 uses the keyword "42".
        if (MyApplication.instance.getInitBean().getChatParam().getMonitor().getUserId() <= 0) {  //监控所有用户
            logPath = CallLogUtil.zipAllLogs();
        }else {
            String[] strings = new String[]{String.valueOf(chatId)};
            logPath = CallLogUtil.zipLogsMatching(strings);  //打包指定关键词的日志文件
        }
        // A null or empty path means there was nothing to zip, so no upload is made.
        if (logPath == null || logPath.isEmpty()) return;
        new ApiClient().uploadUserLog(logPath, new JSONObject(), 109, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The zip is deleted only after a successful upload; on failure it stays on disk.
                new File(logPath).delete();
                LogUtil.log(TAG, "上传日志成功");
            }

            @Override
            public void onError(int code, String msg) {
                StringUtils.logError("上传日志失败", msg, TAG);
            }
        });
    }

    /**
     * 关注
     */
    public void watch(final String userId) {
        try {
            JSONObject params = new JSONObject();
            // Sends watchAction 1 for the given user with request code 3000.
            params.put("userIdTo", userId);
            params.put("watchAction", 1);
            okNetWork.requestInterface(params, 3000, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    // With no view attached, the whole success path is skipped, including saving
                    // the user key.
                    if (view == null) return;
                    view.showToast(context.getString(R.string.attention));
                    AppUtils.saveUserKey(userId);
                    // After a successful follow, the view is told onRoomClosed.
                    view.onRoomClosed();
                }
                @Override
                public void onError(int code, String msg) {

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
        // Wraps the text, tag and recipient in a MessageInfo, then passes it to the IM manager
        // along with the extra strings argument.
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
        // Posts to the Google Cloud Translation v2 endpoint, asking for plain-text English output.
        // The key comes from the init configuration's translate parameters.
        OkGo.<String>post("https://translation.googleapis.com/language/translate/v2")
                .params("q", userMessage)
                .params("target", "en")
                .params("format", "text")
                .params("key", MyApplication.instance.getInitBean().getTranslateParam().getGoogleAppKey())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // On failure, the untranslated message is handed back through
                        // onErrorMessage.
                        super.onError(response);
                        if (view != null) {
                            view.onErrorMessage(userMessage);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body is ignored, and the view receives nothing.
                        if (body.isEmpty()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray translations = data.getJSONArray("translations");
                            // Only the first entry of data.translations is read. A missing field
                            // throws JSONException, which is printed, and the view receives
                            // nothing.
                            JSONObject translation = translations.getJSONObject(0);
                            String text = translation.optString("translatedText");
                            // Joins the original, a dashed divider and the translation, so "hola"
                            // translated as "hello" becomes "hola", a dashed line, then "hello".
                            String message = userMessage + "\n------------------------\n" + text;
                            if (view != null) {
                                view.onErrorMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发礼物
     */
    public void sendGift(final int giftCount, final GiftBean giftInfo, final String userId, int chatId) {
        try {
            JSONObject params = new JSONObject();
            params.put("chatId", chatId);
            params.put("type", 13);
            params.put("userIdTo", userId);
            // Gold is price times count: a gift priced 20 sent 3 times sends gold 60.
            params.put("gold", giftInfo.getGiftPrice() * giftCount);
            params.put("count", giftCount);
            params.put("giftId", giftInfo.getGiftId());

            // The loading state is shown before the request, and both callbacks dismiss it while a
            // view is attached.
            if (view != null) view.showLoading();
            okNetWork.requestInterface(params, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (view ==  null)return;
                    view.dismissLoading();
                    try {
                    //更新本地金币
                        int gold = data.getInt("userGold");  //剩余金币
                        // The server's remaining balance overwrites the local gold. If userGold is
                        // missing, the local value is left unchanged.
                        MyApplication.instance.getUserDataBean().setGold(gold);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (view ==  null)return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交评价
     * @param tags
     * @param chatId
     * @param userTo
     * @param dialog
     */
    public void evaluate(int tags, int chatId, String userTo, final Dialog dialog) {
        // view is used without a null check before the request, so a view must be attached.
        view.showLoading();
        try {
            JSONObject object = new JSONObject();
            object.put("chatId", chatId);
            object.put("tags", tags);
            object.put("userTo", userTo);
            okNetWork.requestInterface(object, 6101, new ApiCallback() {

                @Override
                public void onSuccess(JSONObject data) {
                    if (view ==  null)return;
                    view.showToast(context.getString(R.string.success_submit));
                    view.dismissLoading();
                    // dialog must be non-null. It is dismissed before the whole view is closed.
                    dialog.dismiss();
                    view.closeView();
                }

                @Override
                public void onError(int code, String msg) {
                    if (view ==  null)return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * chatId keys every call-log entry and is the keyword used by uploadLog.
     */
    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    /**
     * 弹窗信息更新
     */
    public void loadDialog(int chatId, int userId) {
        // Requires an attached view, as the loading call is not guarded.
        view.showLoading();
        JSONObject object = new JSONObject();
        // A failed put is only printed, and the request still goes out with whatever fields were
        // added.
        try {
            object.put("chatId", chatId);
            object.put("userIdTo", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous: cancelTask below runs right after dispatch, so opening this dialog also
        // disarms the join timeout.
        new ApiClient().requestInterface(object, 6103, new ApiCallback() {
            @Override
            public void onSuccess(final JSONObject data) {
                // optInt defaults to 0 and optJSONArray yields null when the field is missing, so
                // the view may receive a null list.
                final int showStatus = data.optInt("showStatus");
                final JSONArray userList = data.optJSONArray("userList");
                if (view ==  null)return;
                view.onMicListUpdated(showStatus, userList);
                view.dismissLoading();
            }
            @Override
            public void onError(int code, String msg) {
                if (view ==  null)return;
                view.dismissLoading();
                // A failure closes the whole view, not just the dialog.
                view.closeView();
            }
        });

        //取消加入频道延时任务
        cancelTask(taskJoinCheck, timerJoinCheck);
    }

}
