/*
 * Runs the anchor's side of a live room: it creates and starts the stream through numbered API
 * requests, keeps it alive with timed heartbeats, passes group IM and socket messages to the view,
 * and closes the room. The static liveType records the stage: 0 after attach or detach, 1 while
 * creating, 2 live, 3 closing, 4 closed, and 5 after heartbeats give up or the server returns
 * -6044. The start sequence is createLive, request 6013, startLive, request 6014, openLive, and
 * then two interval subscriptions that are handed this presenter. Paid mode, started by startPoll
 * and ended by stopPoll, adds a separate EMQ charge heartbeat through AnchorEmqHelper, which is
 * released when paid mode stops or the room closes.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ml.imsdk.message.MLIMMessage;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.AwsTokenBean;
import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.EmqMessage;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveIngBean;
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.UnionBean;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.ui.girl.LiveIngVideoActivity;

import app.im.socket.ImClient;
import app.im.socket.listener.MessageListener;
import app.mvp.MvpPresenter;
import app.view.LiveIngCallback;
import app.dialog.PriceDialog;
import app.dialog.ShareDialog;
import app.dialog.OpenLiveTipDialog;
import app.im.ImManager;
import app.im.ImMessageUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.im2.LiveActiveConsumer;
import app.im2.PeopleNumConsumer;
import app.im2.LiveIngGroupMessageTask;
import app.im2.DismissDialogListener;
import app.im2.LiveIngSendCallback;
import app.zego.HeartbeatConsumer;
import app.zego.AnchorEmqHelper;
import app.zego.EmqListener;
import app.zego.CallMessageManager;
import app.zego.ZegoManager;
import app.util.ToastHelper;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.LiveLogger;
import app.util.MonitorCallback;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LiveIngPresenter extends V2TIMAdvancedMsgListener implements MvpPresenter, MessageListener, ZegoManager.StreamListener {
    public static final String TAG = "LiveIngPresenter";
    /**
     * Static, so every instance shares it. closeLive, the ban case and the socket hang-up handler
     * all read it to decide whether to act.
     */
    public static int liveType = 0;
    /**
     * Set only when request 6013 succeeds. joinGroup, quitGroup, startLive and closeLive
     * dereference it, so they rely on createLive having succeeded first.
     */
    public LiveIngBean liveIngBean;
    private LiveIngCallback view;

    /**
     * The 3-second interval started in startLive. dispose() ends it.
     */
    private Disposable disposable;
    /**
     * The 10-second interval started in startLive. dispose() ends it.
     */
    private Disposable disposablePeopleNumber;
    /**
     * The cover image URL. attachView loads it per user from SpUtil, a cover upload in
     * compressImage replaces it, and createLive sends it as imgUrl.
     */
    private String imgUrl = "";
    /**
     * Set from the 6013 response and 0 until then. Heartbeat logs, close, the people count and the
     * paid requests all use it.
     */
    private int recordId = 0;
    private int userId = 0;
    /**
     * Counts consecutive heartbeat failures. Any successful heartbeat resets it to 0.
     */
    private int pingErrorNum = 0;
    /**
     * A mutable static threshold that pingError compares for equality.
     */
    public static int LIVE_PING_NUM = 10;
    /**
     * Starts as the user's head image when the object is built. A cover upload replaces it, and
     * shareFaceBook passes it to ShareDialog.
     */
    private String shareImg = MyApplication.instance.getUserDataBean().getHeadImg();
    /**
     * Taken from chargeConfig.preViewTime in the 6152 response and sent as previewTime in request
     * 6064.
     */
    private int previewTimes = 0;
    /**
     * Created lazily with the no-argument Handler constructor, which binds to the calling thread's
     * Looper. The first sendGroupCustomMessage call therefore has to run on a thread that has one.
     */
    private Handler mHandler;
    /**
     * Received group messages keyed by message ID, so a repeated ID replaces the earlier entry.
     * detachView clears it and sets it to null.
     */
    private HashMap<String, V2TIMMessage> messageCacheMap = new HashMap<>();

    @Override
    public void attachView(Object view) {
        // Casts to LiveIngCallback, so any other view type throws ClassCastException.
        attachView((LiveIngCallback) view);
    }

    public void attachView(LiveIngCallback view) {
        this.view = view;
        // Resets the shared stage, because the static value may still hold a stage from an earlier
        // room.
        liveType = 0;
        // Reads the cover URL saved for this user, falling back to "" when none was saved.
        imgUrl = (String) SpUtil.getForUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_LIVE_IMG", "");
        userId = MyApplication.instance.getUserDataBean().getUserId();
    }

    @Override
    public void detachView() {
        // Setting view to null lets every guarded callback that arrives after detach return early.
        // The cleanup that follows stops both intervals and unregisters the stream, socket and IM
        // listeners.
        liveType = 0;
        view = null;
        dispose();
        ZegoManager.getInstance().setStateListener(null);
        ImClient.getInstance().removeMessageListener(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        if (messageCacheMap != null) {
            messageCacheMap.clear();
            messageCacheMap = null;
        }
    }

    private void dispose() {
        // Checks for null and for isDisposed, so repeated calls from pingError, closeLive and
        // detachView do nothing extra.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (disposablePeopleNumber != null && !disposablePeopleNumber.isDisposed()) {
            disposablePeopleNumber.dispose();
        }
    }

    private void showAlertDialog() {
        // Shown when 6013 fails with -6114. The negative button, labelled "Go", opens the picker
        // with REQUEST_CODE_USER_PHOTO, so the chosen file goes to uploadHeadPic. It casts the
        // view context to LiveIngVideoActivity.
        new AlertDialog.Builder(view.getViewContext())
                .setTitle("Tips")
                .setMessage("Upload avatar and start live streaming")
                .setNegativeButton("Go", (dialog, which) -> openImgFiles(((LiveIngVideoActivity) view.getViewContext()), REQUEST_CODE_USER_PHOTO))
                .setPositiveButton(AppUtils.getString(R.string.cancel), DismissDialogListener.INSTANCE)
                .create().show();
    }

    //创建直播
    public void createLive() {
        // The stage becomes 1 before the login check, so it stays 1 even when the method returns
        // without sending anything.
        liveType = 1;
        // Only continues when ZegoManager reports login status 1.
        if (ZegoManager.getInstance().getLoginStatus() != 1) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1);
            jsonObject.put("noticeVersion", 0);
            jsonObject.put("pushServer", "agora");
            jsonObject.put("chatSwitch", 1);
            jsonObject.put("imgUrl", imgUrl);
            jsonObject.put("name", "");
            jsonObject.put("pushType", 2);
            // Saves the cover only when it is non-empty, so an empty URL is not written over the
            // saved one.
            if (!TextUtils.isEmpty(imgUrl)) {
                SpUtil.put(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_LIVE_IMG", imgUrl);
            }
            if (view != null) {
                view.showLoading();
            }
            // Request 6013 creates the room record. On success it chains into startLive.
            new ApiClient().requestInterface(jsonObject, 6013, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    if (view != null && view.getViewContext() != null) {
                        view.dismissLoading();
                        // Error -6114 leads to the upload-avatar prompt and -2000 to
                        // OpenLiveTipDialog type 2. Every error is logged and dismisses loading,
                        // but only while a view with a context is attached.
                        if (errCode == -6114) {
                            showAlertDialog();
                        } else {
                            if (errCode == -2000) {
                                new OpenLiveTipDialog(view.getViewContext(), 2).show();
                            }
                        }
                        LiveLogger.log(recordId, userId, "创建直播接口调用失败----6013");
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    // Parses the whole response. The recordId taken from it is used by every later
                    // request.
                    liveIngBean = new Gson().fromJson(response.toString(), LiveIngBean.class);
                    recordId = liveIngBean.getLvbInfo().getRecordId();
                    view.onLiveIngLoaded(liveIngBean);
                    LiveLogger.log(recordId, userId, "创建直播接口调用成功----6013----调用开始直播接口");
                    // startLive runs only after the view has received the room data.
                    startLive();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startLive() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Request 6014 starts the stream for the record that 6013 created.
            jsonObject.put("recordId", liveIngBean.getLvbInfo().getRecordId());
            new ApiClient().requestInterface(jsonObject, 6014, new PollingCallback() {
                @Override
                public void onError(int errCode, String error) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.onLiveClosedNotice();
                    // The stage is set to 2 before openLive and the listeners, because the ban
                    // case and the socket hang-up only close a room that is in stage 2.
                    liveType = 2;
                    openLive();
                    loadWeekData();
                    LiveLogger.log(recordId, userId, "开始直播接口调用成功----6014");
                    // The socket listener is registered only once the room is live, so
                    // onNewMessage sees hang-ups only after that point.
                    ImClient.getInstance().addMessageListener(LiveIngPresenter.this);
                    // Observable.interval emits its first tick after one full period, so the first
                    // tick comes at 3 s. The consumer then runs on an io thread, not the main
                    // thread.
                    disposable = Observable
                            .interval(3L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new LiveActiveConsumer(LiveIngPresenter.this));

                    // First tick at 10 s, also on an io thread.
                    disposablePeopleNumber = Observable
                            .interval(10L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new PeopleNumConsumer(LiveIngPresenter.this));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openLive() {
        // Registers the IM listener that feeds onRecvNewMessage. It also sets the stream listener
        // directly, which detachView later clears through setStateListener(null).
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        ZegoManager.getInstance().stateListener = this;
        LogUtil.info("ZeGoManager", "设置直播监听");
        joinGroup();
    }

    private boolean pingError() {
        // Because the counter goes up by one per failure and is compared with ==, it reaches the
        // threshold exactly once. For example, if both the socket and the HTTP heartbeat fail
        // every time, the count goes 2, 4 … 10 and the fifth failed heartbeat ends the room. The
        // method returns true only at that point. Later failures push the count past 10 without
        // acting again.
        pingErrorNum += 1;
        if (pingErrorNum == LIVE_PING_NUM) {
            liveType = 5;
            dispose();
            if (view != null) {
                view.onLiveOpened();
            }
            return true;
        }
        return false;
    }

    // 发送直播心跳
    public final void videoActive(int activeId) {
        try {
            JSONObject socketData = new JSONObject();
            socketData.put("_st", 1);
            socketData.put("_c", 11000);
            socketData.put("accountId", MyApplication.instance.getUserDataBean().getUserId());
            socketData.put("activeId", activeId);
            socketData.put("activeType", 2);
            socketData.put("isEffective", 1);
            // Each channel computes activeSeq separately from the current time, so the two values
            // can differ.
            socketData.put("activeSeq", System.currentTimeMillis());
            boolean sent = ImClient.getInstance().sendMessage(socketData.toString());
            if (!sent) {
                pingError();
            } else {
                pingErrorNum = 0;
            }
            LiveLogger.log(recordId, userId, "发送心跳是否成功----" + sent);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeId", activeId);
            jsonObject.put("activeType", 2);
            jsonObject.put("isEffective", 1);
            jsonObject.put("activeSeq", System.currentTimeMillis());
            new ApiClient().requestInterface(jsonObject, 6124, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    // Code -6044 ends the room at once without counting: the stage becomes 5, both
                    // intervals stop and the view is told.
                    if (errCode == -6044) {
                        liveType = 5;
                        dispose();
                        if (view != null) {
                            view.onLiveOpened();
                        }
                        return;
                    }
                    pingError();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    pingErrorNum = 0;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void closeLive(int type, String content) {
        // Stages 3, 4 and 5 return early, so a close that is already running, already finished, or
        // already ended by heartbeats is not sent again. Setting stage 3 before the request means
        // that repeated triggers (a ban, a hang-up, a background popup) are ignored while it is in
        // flight.
        if (liveType == 4
                || liveType == 3
                || liveType == 5
        ) {
            return;
        }
        liveType = 3;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", liveIngBean.getLvbInfo().getRecordId());
            // Callers in this class pass endType 2. The content argument is not placed in the
            // request.
            jsonObject.put("endType", type);
            if (view != null) {
                view.showLoading();
            }
            new ApiClient().requestInterface(jsonObject, 6015, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    // Even when the request fails, the socket listener and the EMQ charge session
                    // are torn down. An empty CloseLiveBean is then passed on so the UI can leave
                    // the room.
                    if (view == null) {
                        return;
                    }
                    ImClient.getInstance().removeMessageListener(LiveIngPresenter.this);
                    releaseEmq();
                    CloseLiveBean closeLiveBean = new CloseLiveBean();
                    view.onLiveClosed(closeLiveBean);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    LiveLogger.log(recordId, userId, "调用关闭直播间接口成功----6015----关闭类型----" + type);

                    // The response is parsed before the view check.
                    CloseLiveBean closeLiveBean = new Gson().fromJson(response.toString(), CloseLiveBean.class);
                    if (view == null) {
                        return;
                    }
                    ImClient.getInstance().removeMessageListener(LiveIngPresenter.this);
                    dispose();
                    liveType = 4;

                    // Monitor log upload happens only when the monitor config has enableMonitor 1.
                    // A monitor userId of 0 or less uploads for any anchor, and a positive one
                    // uploads only when it equals this user. For example, monitorUserId 7 with
                    // userId 9 leaves logPath as "" and skips the upload.
                    if (MyApplication.instance.getInitBean().getChatParam().getMonitor() != null &&
                            MyApplication.instance.getInitBean().getChatParam().getMonitor().getEnableMonitor() == 1) {
                        int monitorUserId = MyApplication.instance.getInitBean().getChatParam().getMonitor().getUserId();
                        String logPath = "";
                        if (monitorUserId <= 0) {
                            logPath = LiveLogger.getMonitorKey(String.valueOf(recordId));
                        } else if (monitorUserId == userId) {
                            logPath = LiveLogger.getMonitorKey(String.valueOf(recordId));
                        }
                        if (logPath != null && !logPath.isEmpty()) {
                            // A cached token time of 0, or one that AppUtils.isTokenValid rejects,
                            // leads to request 6078, whose MonitorCallback receives the log path.
                            // Otherwise the cached AwsTokenBean is parsed from SpUtil and the
                            // upload goes ahead directly.
                            long loadTime = (long) SpUtil.get("SAVE_LOAD_YAX_TOKEN_TIME", 0L);
                            if (loadTime == 0 || !AppUtils.isTokenValid(loadTime)) {
                                new ApiClient().requestInterface(new JSONObject(), 6078, new MonitorCallback(logPath, recordId, userId));
                            } else {
                                AwsTokenBean awsTokenBean = ((AwsTokenBean) StringUtils.parseJson((String) SpUtil.get("SAVE_LOAD_YAX_TOKEN_DATA", ""), AwsTokenBean.class));
                                LiveLogger.uploadLogFile(awsTokenBean, logPath, recordId, userId);
                            }
                        }

                    }

                    // Leaves the IM group before notifying the view. The view check is repeated
                    // before the EMQ release and the close notice.
                    quitGroup();

                    if (view == null) {
                        return;
                    }
                    releaseEmq();
                    view.onLiveClosed(closeLiveBean);
                    view.dismissLoading();
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加入群组
    public void joinGroup() {
        // Joins the room's IM group. Error code 10013 is handled the same as success; any other
        // error shows the failure notice.
        ImManager.getInstance().joinGroup(liveIngBean.getLvbInfo().getGroupId(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    sendInitMessage(true, liveIngBean.getLvbNotice().getLvbNotice());
                } else {
                    LiveLogger.log(recordId, userId, "加入Im群聊失败");
                    sendInitMessage(false, liveIngBean.getLvbNotice().getLvbNotice());
                }
            }

            @Override
            public void onSuccess() {
                LiveLogger.log(recordId, userId, "加入Im群聊成功");
                sendInitMessage(true, liveIngBean.getLvbNotice().getLvbNotice());
            }
        });
    }

    public void quitGroup() {
        // Only logs the outcome, so a failed quit does not affect closing.
        ImManager.getInstance().quitGroup(liveIngBean.getLvbInfo().getGroupId(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LiveLogger.log(recordId, userId, "退出群聊失败");
            }

            @Override
            public void onSuccess() {
                LiveLogger.log(recordId, userId, "退出群聊成功");
            }
        });
    }

    /**
     * content is expected to be JSON, and its "en" value is shown first when present, followed by
     * the init-success string. For example, {"en":"Hi"} posts "Hi" and then the success line,
     * while malformed JSON posts only the success line. A failed join posts only the failure
     * string.
     */
    private void sendInitMessage(boolean init, String content) {
        if (init) {
            String enContent = "";
            try {
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject(content);
                    enContent = jsonObject.optString("en");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(enContent)) {
                sendLocalGroupMessage(enContent);
            }
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
        } else {
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
        }
    }

    //接收到IM消息
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        // Ignores messages until a room with a group ID exists. It then drops non-group messages
        // and messages from any other group.
        if (liveIngBean == null || TextUtils.isEmpty(liveIngBean.getLvbInfo().getGroupId())) {
            return;
        }
        if (msg == null || TextUtils.isEmpty(msg.getGroupID())) {//非群消息返回过滤
            return;
        }

        if (!msg.getGroupID().equals(liveIngBean.getLvbInfo().getGroupId())) {//非此直播推送的群消息
            return;
        }
        //缓存接收到的消息
        messageCacheMap.put(msg.getMsgID(), msg);
        handlerGroupMessage(msg);
    }

    //处理群消息
    private void handlerGroupMessage(V2TIMMessage message) {
        // Plain text messages keep a fresh ImLvbItem that carries only the text.
        ImLvbItem lvbItem = new ImLvbItem();
        if (message.getTextElem() != null) {
            lvbItem.setMsgContent(message.getTextElem().getText());
        }
        // Serialises the whole V2TIMMessage. A top-level "param" object marks a custom message: it
        // replaces the item, group_custom_type comes from the top level with a default of 0, and
        // the text is applied again to the new item.
        String json = AppUtils.toJsonString(message);
        StringUtils.logDebug("收到群消息---->", json, TAG);
        //包含param时为自定义消息 转换为对应的实体类 并解析出group_custom_type
        try {
            JSONObject object = new JSONObject(json);
            JSONObject param = object.optJSONObject("param");
            if (param != null) {
                lvbItem = new Gson().fromJson(param.toString(), ImLvbItem.class);
                lvbItem.setGroup_custom_type(object.optInt("group_custom_type", 0));
                if (message.getTextElem() != null) {
                    lvbItem.setMsgContent(message.getTextElem().getText());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onGroupCustomMessage(lvbItem.getGroup_custom_type(), lvbItem);

    }

    /**
     * Request 3016 with type 2 and this anchor's ID. The rankList string is parsed into a list,
     * and errors are ignored. startLive calls it once the room is live.
     */
    public void loadWeekData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2);
            jsonObject.put("anchorId", MyApplication.instance.getUserDataBean().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 3016, new ApiCallback() {
            @Override
            public void onError(int errCode, String error) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<LiveRankBean> list = new Gson().fromJson(response.optString("rankList"), new TypeToken<List<LiveRankBean>>() {
                }.getType());
                if (view != null) {
                    view.onRankListLoaded(list);
                }
            }
        });
    }


    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        // Publisher state updates are only logged, with their error code.
        LiveLogger.log(recordId, userId, "直播推流错误码----" + errorCode);
    }

    //发送群自定义消息
    public void sendGroupCustomMessage(String msg, int textType, JSONObject param) {
        try {
            // The limit counts UTF-8 bytes, not characters. For example, 400 three-byte characters
            // make 1200 bytes and are rejected with a toast, while an empty string passes.
            if (msg.getBytes("utf-8").length > 1024) {
                ToastHelper.showLongToast("The message is too long");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Building and sending are posted to mHandler. The message is sent only when a group ID is
        // known, and LiveIngSendCallback receives the presenter, param, type and text.
        mHandler.post(() -> {
            V2TIMMessage message = ImMessageUtils.buildGroupCustomMessage(msg, textType, param);
            if (liveIngBean != null && liveIngBean.getLvbInfo() != null && !TextUtils.isEmpty(liveIngBean.getLvbInfo().getGroupId())) {
                ImMessageUtils.sendGroupMessage(message, liveIngBean.getLvbInfo().getGroupId(), new LiveIngSendCallback(this, param, textType, msg));
            }
        });
    }

    public void sendLocalGroupMessage(String content) {
        // Shows a system line only in the local chat and sends nothing to the group. The item is
        // marked type 2 and handed to LiveIngGroupMessageTask on the main thread.
        ImLvbItem lvbItem = new ImLvbItem();
        lvbItem.setGroup_custom_type(2);
        lvbItem.setSystem_text_en(content);
        runOnUiThread(new LiveIngGroupMessageTask(this, lvbItem));
    }

    public void runOnUiThread(Runnable runnable) {
        // The main-thread handler is created on first use. The runnable is always posted, so it
        // runs later even when the caller is already on the main thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public Handler mainHandler;

    public void onGroupCustomMessage(int group_custom_type, ImLvbItem lvbItem) {
        // Dispatches on the custom type, and types not listed here are dropped. Types 0, 9904 and
        // 2 go to the chat list, 1 reports a follow, and 3 shows a bullet comment. Type 4 is a
        // backend popup, 5 updates counters, 6 and 7 report users joining and leaving, and 19
        // becomes a system line. Type 27 is a ban, and types 201 and 202 depend on paid mode.
        switch (group_custom_type) {
            case 0:
            case 9904:
                if (lvbItem != null) {
                    addToChatList(lvbItem);
                }
                break;
            case 1:
                if (view != null) {
                    view.onFollowReceived(lvbItem);
                }
                break;
            case 2:
                if (lvbItem != null) {
                    addToChatList(lvbItem);
                }
                break;
            case 3://弹幕内容
                if (view == null) {
                    return;
                }
                int bulletScreenType = lvbItem.getBullet_screen_type();
                String bulletScreenText = lvbItem.getBullet_screen_text();
                view.bulletContent(lvbItem);
                break;
            case 4://后台弹窗消息
                if (view == null || lvbItem == null) {
                    return;
                }
                //弹窗类型为4时关闭直播间
                if (lvbItem.getPopup_type() == 4) {
                    LiveLogger.log(recordId, userId, "收到后台关闭直播间回调");
                    closeLive(2, lvbItem.getPopup_text_en());
                    return;
                }
                if (lvbItem.getPopup_type() == 1) {
                    new AlertDialog.Builder(view.getViewContext())
                            .setMessage(lvbItem.getPopup_text_en())
                            .setPositiveButton("confirm", null)
                            .create().show();
                }
                lvbItem.setGroup_custom_type(2);
                addToChatList(lvbItem);
                break;
            case 5://直播间人数信息变化
                try {
                    // Repacks the counters under the same keys that loadPeopleNum uses, so the
                    // view gets the same shape from IM as from request 6019.
                    JSONObject param = new JSONObject();
                    param.put("custom_msg_usercount", lvbItem.getCustom_msg_usercount());
                    param.put("custom_msg_host_meili", lvbItem.getCustom_msg_host_meili());
                    param.put("custom_msg_likes_num", lvbItem.getCustom_msg_likes_num());
                    if (view != null) {
                        view.onExtraInfoUpdated(param);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6://加入直播间
                LogUtil.info(TAG, "onGroupCustomMessage 加入直播间:用户ID-->" + lvbItem.getUserId());
                if (view != null) {
                    view.otherJoinLive(1, lvbItem);
                }
                break;
            case 7://退出直播间
                LogUtil.info(TAG, "onGroupCustomMessage 退出直播间:用户ID-->" + lvbItem.getUserId());
                if (view != null) {
                    view.otherJoinLive(2, lvbItem);
                }
                break;
            case 19:
                lvbItem.setGroup_custom_type(2);
                addToChatList(lvbItem);
                break;
            case 27://主播被执行禁播
                // Acts only when the ban targets this user and the room is in stage 2.
                if (lvbItem.getUserId() == MyApplication.instance.getUserDataBean().getUserId() && liveType == 2) {
                    closeLive(2, "");
                }
                break;
            case 201:
                // Type 201 reaches the view only when paid mode is off, and 202 only when it is
                // on.
                if (!isPoll && view != null) {
                    view.onPaused();
                }
                break;
            case 202:
                if (isPoll && view != null) {
                    view.onCountdownStarted();
                }
                break;
        }
    }

    private void addToChatList(ImLvbItem item) {
        // The view is checked when the runnable runs, because it may detach between the post and
        // the run.
        runOnUiThread(() -> {
            if (view != null) {
                view.onSpecialMessage(item);
            }
        });
    }

    public void openImgFiles(Activity context, int requestImg) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        context.startActivityForResult(intent, requestImg);
    }

    /**
     * 1012 routes the picked image to the cover upload. 1013, or any other code, goes to the
     * avatar upload.
     */
    public static final int REQUEST_CODE_LIVE_PHOTO = 1012;
    public static final int REQUEST_CODE_USER_PHOTO = 1013;

    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        if (resultCode == Activity.RESULT_OK) {
            if (data.getData() != null && !TextUtils.isEmpty(data.getData().toString()) && view != null) {
                String url = AppUtils.getFilePath(data.getData());
                // Uses the text after the last '.' as the extension. For example, "/sdcard/p.jpg"
                // gives "jpg" and then "image/jpeg", so the upload proceeds. A path with no dot
                // uses the whole path, which yields no MIME type and shows a toast.
                String type = url == null ? "" : url.substring(url.lastIndexOf('.') + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
                if (mimeType != null && mimeType.contains("image")) {
                    view.showLoading();
                    if (requestCode == REQUEST_CODE_LIVE_PHOTO) {
                        compressImage(url, context);
                    } else {
                        uploadHeadPic(url, context);
                    }
                } else {
                    view.showToast(context.getString(R.string.video_upload_img));
                }
            }
        }
    }


    private void compressImage(String filePath, Context context) {
        // Luban skips compressing files under 100 KB. The result is uploaded as the live cover
        // with code 106, and the returned url becomes both imgUrl and shareImg.
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        ApiClient client = new ApiClient();
                        String path = file.getAbsolutePath();
                        StringBuilder builder = new StringBuilder();
                        // The upload URL is the ApiHost base plus a fixed path, with "lvbCover"
                        // appended through StringUtils.append.
                        String url = StringUtils.append(builder, ApiHost.of("https://api.example") + "/upload/v1/a19/", "lvbCover");
                        JSONObject data = new JSONObject();
                        ApiCallback callback = new ApiCallback() {
                            @Override
                            public void onError(int errCode, String error) {
                                if (view == null) {
                                    return;
                                }
                                view.dismissLoading();
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                if (view == null) {
                                    return;
                                }
                                try {
                                    imgUrl = response.getString("url");
                                    shareImg = imgUrl;
                                    view.onTitleChanged(imgUrl);
                                    view.dismissLoading();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        client.uploadFile(url, data, path, 106, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                    }
                }).launch();
    }

    public void uploadHeadPic(String path, Context context) {
        // Compresses the image the same way, uploads it with uploadUserHead code 100, and passes
        // the returned storage path and url to uploadImg.
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        ApiClient client = new ApiClient();
                        String compressedPath = file.getAbsolutePath();
                        JSONObject data = new JSONObject();
                        ApiCallback callback = new ApiCallback() {
                            @Override
                            public void onError(int errCode, String error) {
                                if (view == null) {
                                    return;
                                }
                                view.dismissLoading();
                            }

                            @Override
                            public void onSuccess(JSONObject data) {
                                try {
                                    uploadImg(data.getString("path"), data.getString("url"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        client.uploadUserHead(compressedPath, data, 100, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                    }
                }).launch();
    }

    //上传头像
    private void uploadImg(String key, String url) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headImage", key);
            new ApiClient().requestInterface(jsonObject, 2008, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    MyApplication.instance.getUserDataBean().setHeadImg(url);
                    ToastHelper.showShortToast("Success");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送Emq定时心跳
    private AnchorEmqHelper emqLiveHelper;
    /**
     * Set from the 6064 response, with 0 if the key is absent. stopPoll sends it in request 6065,
     * and it is also handed to the EMQ helper.
     */
    private int chargeRecordId;

    private void emqLive() {
        // pollType is the chargeType from a successful startPoll. A per-minute charge (1)
        // therefore starts no EMQ heartbeat, while a single-time charge (2) does.
        if (pollType == 1) return;
        emqLiveHelper = new AnchorEmqHelper(chargeRecordId, recordId);
        // The anchor's side of a paid live only keeps the charge heartbeat going; its events need no answer here.
        emqLiveHelper.listener = new EmqListener() {
            public void onEmqConnected() {
            }

            public void onGoldChanged(int gold) {
            }

            public void onBeansChanged(int beans) {
            }

            public void onStarsIncome(int stars) {
            }

            public void onDisconnected(int type) {
            }

            public void onChargeDisconnected(int type, String reason, String msg) {
            }

            public void onStartCharging() {
            }

            public void onErrorNoPremission() {
            }

            public void onErrorAlert(int resultCode, String msg) {
            }
        };
        emqLiveHelper.log("发送付费直播主播心跳消息");
        // The 10000 charge message is built once and sent immediately. HeartbeatConsumer then
        // resends the same string every 10 s on an io thread.
        String message = emqLiveHelper.buildChargeJson(10000);
        emqLiveHelper.sendEmqMessage(message);
        emqLiveHelper.heartbeatDisposable =
                Observable.interval(10L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new HeartbeatConsumer(emqLiveHelper, message));
    }

    //发送Emq挂断消息
    private void releaseEmq() {
        // Skipped for pollType 1, matching emqLive. The helper first sends the 10004 hang-up, then
        // is destroyed, its IM and socket listeners are removed, pending handler work is cleared,
        // and the reference is dropped.
        if (pollType == 1) return;
        if (emqLiveHelper != null) {
            emqLiveHelper.log("付费直播挂断消息");
            emqLiveHelper.sendEmqMessage(emqLiveHelper.buildChargeJson(10004));
            AnchorEmqHelper helper = emqLiveHelper;
            helper.destroy();
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(helper.imMessageListener);
            ImClient.getInstance().removeMessageListener(helper);
            helper.handler.removeCallbacksAndMessages(null);
            helper.listener = null;
            emqLiveHelper.listener = null;
            emqLiveHelper = null;
        }
    }

    @Override
    public void loginSuccess() {
        // Called through MessageListener; it tells the view to recover.
        if (view != null) {
            view.onRecovered();
        }
    }

    public int getLiveType() {
        return liveType;
    }

    public void loadAgentInfo() {
        // Request 6152 with no body. Only the chat price from videoConfig is passed on. startPoll
        // reads chargeConfig from the same request.
        new ApiClient().requestInterface(null, 6152, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                UnionBean unionBean = new Gson().fromJson(response.toString(), UnionBean.class);
                if (view == null) {
                    return;
                }
                view.onDurationUpdated(unionBean.getVideoConfig().getChatPrice());
            }

            @Override
            public void onError(int errCode, String error) {
            }
        });
    }

    /**
     * The userId parameter shadows the field, so userIdFrom is the inviter's ID. Request 6005 is
     * sent with reply 2, and on success a busy signal goes to the inviter through
     * CallMessageManager.
     */
    public void callInviter(int userId, int type, int recordId, UserInfoBean userInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIdFrom", userId);
            jsonObject.put("recordId", recordId);
            jsonObject.put("reply", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 6005, new ApiCallback() {
            @Override
            public void onError(int errCode, String error) {
            }

            @Override
            public void onSuccess(JSONObject data) {
                AgoraBean agoraBean = new Gson().fromJson(data.toString(), AgoraBean.class);
                CallMessageManager.getInstance().sendBusy(
                        type,
                        String.valueOf(userInfo.getId()),
                        userInfo.getName(),
                        userInfo.getUrl(),
                        recordId,
                        null);
            }
        });
    }

    /**
     * These player and quality callbacks come from ZegoManager.StreamListener and do nothing here.
     */
    @Override
    public void onPublisherQuality(int quality) {

    }

    @Override
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
    }

    @Override
    public void onPlayerQuality(int quality) {

    }

    @Override
    public void onPlayerRecvVideoFirstFrame(String streamId) {

    }

    @Override
    public boolean onNewMessage(MLIMMessage message) {
        String mlMsg = message.getContent();
        EmqMessage emqMessage = JSON.parseObject(mlMsg, EmqMessage.class);

        if (emqMessage == null) {
            return false;
        }

        if (emqMessage.getUserId() == 0 && emqMessage.getRecordId() != recordId) {
            return false;
        }
        LiveLogger.log(recordId, userId, "收到socket消息----" + mlMsg);
        //挂断消息
        if (emqMessage.get_c() == -11005) {
            ImClient.getInstance().removeMessageListener(this);
            LiveLogger.log(recordId, userId, "收到socket消息----直播挂断----直播状态----" + liveType);
            if (liveType == 2) {
                closeLive(2, "");
            }
        }
        return false;
    }

    /**
     * Becomes true after request 6064 succeeds and false after 6065 succeeds. startPoll(ImageView)
     * uses it to choose between starting and stopping.
     */
    private boolean isPoll = false;

    public boolean isPoll() {
        return isPoll;
    }

    /**
     * Starts at 1, so emqLive and releaseEmq do nothing until a type-2 charge starts. Stopping
     * does not reset it.
     */
    private int pollType = 1;

    /** The start-live request's callback; once live, its consumers poll activity (3 s) and the audience count (10 s). */
    public abstract class PollingCallback implements ApiCallback {
        /**
         * Gives consumers that hold the callback a reference to the outer presenter.
         */
        public final LiveIngPresenter presenter = LiveIngPresenter.this;
    }

    /** The charge-config request's callback; pauseToggle is the pause button the started poll updates. */
    public abstract class PollRequestCallback implements ApiCallback {
        /**
         * PollOptionListener reaches startPoll through owner.owner.
         */
        public final LiveIngPresenter owner = LiveIngPresenter.this;
        public final ImageView pauseToggle;

        public PollRequestCallback(ImageView pauseToggle) {
            this.pauseToggle = pauseToggle;
        }
    }

    /** The price dialog's listener: firstList holds the per-minute prices (type 1), secondList the single-time prices (type 2). */
    public class PollOptionListener implements PriceDialog.PriceListener {
        public final List<String> firstList;
        public final List<String> secondList;
        public final PollRequestCallback owner;

        public PollOptionListener(List<String> firstList, List<String> secondList, PollRequestCallback owner) {
            this.firstList = firstList;
            this.secondList = secondList;
            this.owner = owner;
        }

        public void onSelectOneMin(String price) {
            // A per-minute price starts charge type 1.
            owner.owner.startPoll(1, price, owner.pauseToggle);
        }

        public void onSelectSingleTime(String price) {
            // A single-time price starts charge type 2.
            owner.owner.startPoll(2, price, owner.pauseToggle);
        }
    }

    public void startPoll(ImageView pauseToggle) {
        // Acts as a toggle: outside paid mode it loads the prices and shows the dialog, and in
        // paid mode it stops charging.
        if (!isPoll) {
            view.showLoading();
            new ApiClient().requestInterface(null, 6152, new PollRequestCallback(pauseToggle) {
                @Override
                public void onError(int errCode, String error) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    // Reads chargeConfig. Each price goes through optInt, so [30,"x"] becomes "30"
                    // and "0".
                    JSONObject object = response.optJSONObject("chargeConfig");
                    previewTimes = object.optInt("preViewTime");
                    List<String> mTimeChargeList = new ArrayList<>();
                    List<String> mOneTimeChargeList = new ArrayList<>();
                    JSONArray oneArray = object.optJSONArray("singlePriceList");
                    JSONArray timeArray = object.optJSONArray("timePriceList");
                    for (int i = 0; i < timeArray.length(); i++) {
                        mTimeChargeList.add(String.valueOf(timeArray.optInt(i)));
                    }
                    for (int i = 0; i < oneArray.length(); i++) {
                        mOneTimeChargeList.add(String.valueOf(oneArray.optInt(i)));
                    }

                    view.dismissLoading();
                    // Passing this hands the dialog listener the callback that carries
                    // pauseToggle.
                    PriceDialog priceDialog = new PriceDialog(view.getViewContext(), mTimeChargeList, mOneTimeChargeList, new PollOptionListener(mTimeChargeList, mOneTimeChargeList, this));
                    priceDialog.show();
                }
            });
        } else {
            stopPoll(pauseToggle);
        }
    }

    public final void startPoll(int chargeType, String price, ImageView pauseToggle) {

        // Request 6064 sends the price as a string along with the stored preview time. Unlike most
        // methods here, a JSONException is rethrown unchecked.
        view.showLoading();
        this.pauseToggle = pauseToggle;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lvbRecordId", recordId);
            jsonObject.put("chargeType", chargeType);
            jsonObject.put("chargePrice", price);
            jsonObject.put("previewTime", previewTimes);
            new ApiClient().requestInterface(jsonObject, 6064, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // On success it marks paid mode, records the type and chargeRecordId, starts
                    // the EMQ heartbeat and changes the button to start_poll.
                    isPoll = true;
                    pollType = chargeType;
                    ToastHelper.showShortToast("success");
                    chargeRecordId = response.optInt("chargeRecordId");
                    emqLive();
                    if (view != null) {
                        view.dismissLoading();
                    }
                    pauseToggle.setImageResource(R.drawable.start_poll);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The last button passed to either startPoll or to stopPoll.
     */
    public ImageView pauseToggle;

    public final void stopPoll(ImageView pauseToggle) {
        view.showLoading();
        this.pauseToggle = pauseToggle;
        JSONObject jsonObject = new JSONObject();
        try {
            // Request 6065 ends the charge record from 6064. On success paid mode clears, the
            // button changes to stop_poll and EMQ is released.
            jsonObject.put("chargeRecordId", chargeRecordId);
            new ApiClient().requestInterface(jsonObject, 6065, new ApiCallback() {
                @Override
                public void onError(int errCode, String error) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    isPoll = false;
                    pauseToggle.setImageResource(R.drawable.stop_poll);
                    releaseEmq();
                    ToastHelper.showShortToast("success");
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void shareFaceBook(Activity activity) {
        // Does nothing until createLive has succeeded or while the invite URL is empty. Otherwise
        // the dialog gets the invite URL and shareImg.
        if (liveIngBean == null) {
            return;
        }
        if (TextUtils.isEmpty(liveIngBean.getInviteLvbUrl())) {
            return;
        }
        ShareDialog dialog = new ShareDialog(activity, liveIngBean.getInviteLvbUrl(), shareImg);
        dialog.show();
    }

    // 加载人数信息
    public final void loadPeopleNum() {
        // Request 6019 with type 1. peopleNum, diamondSum and likesNum are renamed to the
        // custom_msg_ keys. For example, {"peopleNum":12,"diamondSum":300,"likesNum":5} updates
        // the view, and the same object is sent to the group as a type-5 message with empty text.
        try {
            JSONObject data = new JSONObject();
            data.put("type", 1);
            data.put("recordId", recordId);
            new ApiClient().requestInterface(data, 6019, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject extraInfo = new JSONObject();
                    try {
                        extraInfo.put("custom_msg_usercount", response.optInt("peopleNum"));
                        extraInfo.put("custom_msg_host_meili", response.optInt("diamondSum"));
                        extraInfo.put("custom_msg_likes_num", response.optInt("likesNum"));
                        if (view != null) {
                            view.onExtraInfoUpdated(extraInfo);
                        }
                        sendGroupCustomMessage("", 5, extraInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errCode, String error) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
