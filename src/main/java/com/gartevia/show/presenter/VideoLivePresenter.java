/*
 * Runs one live-room screen. getRoomDetail loads the room with request 6016, and enterLeave
 * reports entry or exit with request 6017. A successful entry joins the Agora channel, shows the
 * anchor's video in the container, loads gifts and joins the IM group. Group messages come in
 * through the V2TIM listener and go to onGroupCustomMessage, which routes them to the
 * LiveRoomEventCallback view by custom type. Paid rooms go through payTollLive and, for charge
 * type 2, an EmqHelper charging session. initAgora must run first so the context is stored and the
 * listener is registered. Async callbacks check view for null because detachView clears it.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.GiftResponseBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.view.VerticalViewPager;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.mvp.MvpPresenter;
import app.view.LiveRoomEventCallback;
import app.im.ImManager;
import app.net.ApiClient;
import app.im2.LiveGroupMessageRunnable;
import app.im2.EmqStopRunnable;
import app.im2.GroupCustomMessageRunnable;
import app.zego.AgoraManager;
import app.zego.EmqHelper;
import app.util.ToastHelper;
import app.util.LogUtil;
import app.util.LiveUiUtil;
import common.live.core.util.GiftSendUtil;
import app.net.ApiCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the V2TIM advanced message listener so that initAgora can register this object with the
 * message manager and detachView can remove it.
 */
public class VideoLivePresenter extends V2TIMAdvancedMsgListener implements MvpPresenter {
    /**
     * Gifts from the response's giftList whose giftId matches an entry in giftLvtGiftParam, kept
     * in the parameter list's order. loadGift rebuilds it and the rotation timer task reads it.
     */
    private List<GiftBeanV2> giftLvList = new ArrayList<>();

    /**
     * Null until the first getRoomDetail succeeds, and replaced on each later success. quitGroup,
     * onUserOffline and payTollLive dereference it directly; the message filter and the 201/202
     * cases check it for null first.
     */
    public LiveRoomDetail liveRoomDetail;
    /**
     * Created on the first sendGroupCustomMessage call with the no-argument Handler constructor,
     * so it is bound to the Looper of the thread that made that first call.
     */
    private Handler mHandler;

    /**
     * Received group messages keyed by message ID. onRecvNewMessage fills it and detachView
     * empties it.
     */
    private HashMap<String, V2TIMMessage> messageCacheMap = new HashMap<>();
    /**
     * True from EMQ onLoginSuccess until onDisconnect or stopEmq. It decides whether a hangup is
     * sent before release.
     */
    private boolean emqConnect = false;

    /**
     * Created lazily by runOnUiThread on the main Looper.
     */
    public Handler mainHandler;
    public String TAG = getClass().getSimpleName();
    /**
     * Set by attachView and nulled by detachView. Callbacks that may arrive after detach test it
     * before use.
     */
    public LiveRoomEventCallback view;
    public ViewGroup container;
    public EmqHelper emqHelper;

    @Override
    public void attachView(Object view) {
        // Any object that is not a LiveRoomEventCallback makes this cast throw ClassCastException.
        attachView((LiveRoomEventCallback) view);
    }

    @Override
    public void detachView() {
        // The view is cleared first so that request callbacks still in flight find it null and
        // drop their results.
        this.view = null;
        Objects.requireNonNull(AgoraManager.getInstance());
        if (messageCacheMap != null && messageCacheMap.size() > 0) {
            messageCacheMap.clear();
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);

        // A hangup is sent only when the charging session logged in, but release runs for any
        // helper that was created.
        if (emqHelper != null) {
            if (emqConnect) {
                emqHelper.sendHangup();
            }
            emqHelper.release();
        }
        // Cancelling the Timer stops the 30-second gift rotation thread.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void addToChatList(ImLvbItem msg) {
        // The view is checked inside the posted runnable, not before posting, because it may be
        // detached between the post and its execution.
        runOnUiThread(() -> {
            if (view != null) {
                view.onChatReceived(msg);
            }
        });
    }

    public void attachView(LiveRoomEventCallback view) {
        this.view = view;
    }
    /**
     * Shared client used for the room, follow, gift and pay requests. The private-message methods
     * create their own ApiClient instead.
     */
    private ApiClient okNetWork = new ApiClient();
    private Context mContext;

    /**
     * The stored context supplies the strings used by follow and by the EMQ disconnect notices.
     * Setting agoraEvent as the listener routes the anchor's join and offline events back here.
     */
    public void initAgora(Context context) {
        mContext = context;
        AgoraManager.getInstance().init(context);
        AgoraManager.getInstance().listener = agoraEvent;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }


    public void quitGroup() {
        // Requires liveRoomDetail to be loaded. The null callback means the quit result is not
        // observed.
        ImManager.getInstance().quitGroup(liveRoomDetail.lvbInfo.groupId, null);
    }

    public void setContainer(ViewGroup container) {
        // Must be set before an entry succeeds, because showRemoteVideo renders into it and it is
        // passed to onRoomDetailReady.
        this.container = container;
    }

    //是否加入直播间
    public void enterLeave(LiveRoomDetail liveBean, int action, boolean isBack) {
        // Sends type 0, the action and the anchor's userId to request 6017. Action 1 (enter) and
        // action 2 (leave) have success handling; any other action is still sent but nothing
        // happens on success.
        if (liveBean == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("action", action);
            jsonObject.put("anchorId", liveBean.lvbInfo.userId);
        } catch (JSONException e) {
        }
        okNetWork.requestInterface(jsonObject, 6017, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    // On failure the vertical pager's scroll is disabled and loading hidden, but
                    // only while a view is attached.
                    VerticalViewPager.setScroll(false);
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject res) {
                if (action == 1) {
                    // The Agora token and channel come from the room detail, and the remote video
                    // is keyed by the anchor's userId. getGiftData and joinGroup then run
                    // asynchronously, so their results can arrive after onRoomDetailReady.
                    AgoraManager.getInstance().joinLiveChannel(liveBean.lvbInfo.agoraToken, liveBean.lvbInfo.channelId);
                    AgoraManager.getInstance().showRemoteVideo(liveBean.lvbInfo.userId, container);
                    getGiftData();
                    joinGroup(liveBean);
                    if (view != null) {
                        VerticalViewPager.setScroll(false);
                        view.onRoomDetailReady(liveBean, container);
                        view.dismissLoading();
                    }
                } else if (action == 2) {
                    Log.d(TAG, "退出直播间成功");
                    quitGroup();
                    if (view != null) {
                        // isBack matters only for a leave: it asks the view to reconnect after the
                        // exit has been reported.
                        if(isBack) {
                            view.onReconnecting();
                        }
                    }
                }
            }
        });

    }

    //关注
    public void follow(int watchaction, int userIdTo) {
        // The view must be attached here because showLoading is called without a null check. The
        // sent watchAction is the opposite of the given one: 1 sends 2, and any other value sends
        // 1.
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("watchAction", watchaction == 1 ? 2 : 1);
            jsonObject.put("userIdTo", userIdTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 3000, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
                // Error toast format is "[code]msg", for example "[500]fail".
                ToastHelper.showLongToast("[" + code + "]" + msg);
            }

            @Override
            public void onSuccess(JSONObject res) {
                // mContext comes from initAgora, so that method must have run before a follow
                // succeeds.
                ToastHelper.showLongToast(mContext.getString(R.string.follow_success));
                if (view != null) {
                    view.dismissLoading();
                    view.onFollowSuccess();
                }
            }
        });
    }

    public void joinGroup(LiveRoomDetail liveBean) {

        // Both outcomes call sendInitMessage with the success flag, so the chat always receives an
        // init notice, either success or failure.
        ImManager.getInstance().joinGroup(liveBean.lvbInfo.groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "加入直播间群成功! groupId = " + liveBean.lvbInfo.groupId);
                sendInitMessage(true, liveBean);
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "加入直播间群失败! error:" + code + "-" + desc);
                sendInitMessage(false, liveBean);
            }
        });
    }

    private void handlerGroupMessage(V2TIMMessage message) {
        // Starts with a plain item that carries only the text element, so a message that does not
        // parse still reaches the dispatcher.
        ImLvbItem systemMsg = new ImLvbItem();
        if (message.getTextElem() != null) {
            systemMsg.setMsgContent(message.getTextElem().getText());
        }
        // The whole V2TIM message is serialised to JSON so that its "param" object and top-level
        // group_custom_type can be read. For example, {"group_custom_type":6,"param":{...}}
        // becomes an item of type 6 and is reported as a user joining.
        String json = AppUtils.toJsonString(message);
        StringUtils.logJoined("收到群消息---->", json, TAG);
        try {
            JSONObject base = new JSONObject(json);
            JSONObject param = base.optJSONObject("param");
            if (param != null) {
                // When "param" exists, fastjson rebuilds the item from it, replacing the plain
                // item. The text element is then copied back because param carries no message
                // text.
                systemMsg = JSON.parseObject(param.toString(), ImLvbItem.class);
                systemMsg.setGroup_custom_type(base.optInt("group_custom_type", 0));
                if (message.getTextElem() != null) {
                    systemMsg.setMsgContent(message.getTextElem().getText());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the JSON fails to parse, the plain item is dispatched with whatever type ImLvbItem
        // holds by default.
        onGroupCustomMessage(systemMsg.getGroup_custom_type(), systemMsg);
    }
    // ======================= 礼物相关 ===========================================
    private GiftResponseBean giftResponseBean;
    /**
     * Gift currently shown to the view, set by loadGift and by each timer tick. sendGift(int)
     * sends this gift.
     */
    private GiftBeanV2 giftBeanV2;
    /**
     * Requests gift type 1 via request 3011 and parses the response with Gson before loadGift.
     * Parse errors and exceptions thrown inside loadGift are caught and printed, so a failed load
     * only leaves the old gift state in place. The method also runs again after each successful
     * send.
     */
    public void getGiftData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 3011, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastHelper.showLongToast(msg);
            }

            @Override
            public void onSuccess(JSONObject res) {
                try {
                    Gson gson = new Gson();
                    giftResponseBean = gson.fromJson(res.toString(), GiftResponseBean.class);
                    loadGift();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadGift() {
        // Relies on giftResponseBean from the parse just before. A null getGiftLvtGiftParam or
        // getGiftList throws here, and getGiftData's catch absorbs it.
        List<GiftResponseBean.GiftLvtGiftParam> giftLvtGiftParam = giftResponseBean.getGiftLvtGiftParam();
        List<GiftBeanV2> giftList = giftResponseBean.getGiftList();
        giftLvList=new ArrayList<>();
        // Nested match in parameter order, so a gift listed under several parameters is added once
        // per match. Example: parameter ids [5,3] and gifts [3,5,9] give [5,3].
        for (GiftResponseBean.GiftLvtGiftParam lvtGiftParam:giftLvtGiftParam) {
            for (GiftBeanV2 gift:giftList) {
                if(gift.giftId == lvtGiftParam.getGiftId()){
                    giftLvList.add(gift);
                }
            }
        }
        // With no view attached the list is still rebuilt, but nothing is shown and no timer
        // starts.
        if(view == null){
            return;
        }
        // This is also where loading shown by sendGift is dismissed after its follow-up gift
        // reload.
        view.dismissLoading();
        if (giftLvList != null && giftLvList.size() != 0) {
            // index persists across reloads, so it is reset to 0 when the new list is shorter.
            // Example: index 4 with 3 gifts becomes 0.
            if (index >= giftLvList.size()) {
                index = 0;
            }
            giftBeanV2 = giftLvList.get(index);
            view.onGiftReceived(giftBeanV2);
            // The rotation is scheduled only once; later reloads just replace giftLvList, which
            // the same task reads on its next tick.
            if (pingTimer == null) {
                timer = new Timer();
                try {
                    pingTimer = new TimerTask() {
                        @Override
                        public void run() {
                            // The Timer thread hands each tick to the main thread, so index and
                            // giftBeanV2 are changed there. With 3 gifts the index goes 0, 1, 2,
                            // 0.
                            runOnUiThread(() -> {
                                index++;
                                if (index >= giftLvList.size()) {
                                    index = 0;
                                }
                                if (view != null && !giftLvList.isEmpty()) {
                                    giftBeanV2 = giftLvList.get(index);
                                    view.onGiftReceived(giftBeanV2);
                                }
                            });
                        }
                    };

                    // First rotation comes 30 s after scheduling, then every 30 s, for example at
                    // 30 s, 60 s and 90 s.
                    timer.schedule(pingTimer, 30 * 1000, 30 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Position in giftLvList of the gift currently shown.
     */
    private int index;
    private Timer timer;
    /**
     * Non-null once the rotation has been scheduled, which is what loadGift checks before creating
     * a new Timer.
     */
    private TimerTask pingTimer;

    public void sendGift(int userIdTo) {
        // Sends nothing until a gift has been loaded. Otherwise it sends one unit of the gift on
        // display, priced at giftPrice, to request 7001.
        if (giftBeanV2 == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("userIdTo", userIdTo);
            jsonObject.put("gold", giftBeanV2.giftPrice);
            jsonObject.put("count", 1);
            jsonObject.put("giftId", giftBeanV2.giftId);
            // The view must be attached because showLoading is called without a null check.
            view.showLoading();
            okNetWork.requestInterface(jsonObject, 7001, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        // The failed receiver is recorded only when a view is still attached.
                        GiftSendUtil.recordFailedReceiver(String.valueOf(userIdTo));
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(JSONObject res) {
                    // The new balance comes from "userGold"; optInt gives 0 if the key is missing.
                    // The gift reload that follows dismisses the loading indicator through
                    // loadGift.
                    MyApplication.instance.getUserDataBean().setGold(res.optInt("userGold"));
                    getGiftData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as sendGift(int) but with a caller-supplied price and gift id, so it does not
     * depend on the rotating gift.
     */
    public void sendGift(int userIdTo,int gold,int giftId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("userIdTo", userIdTo);
            jsonObject.put("gold", gold);
            jsonObject.put("count", 1);
            jsonObject.put("giftId", giftId);
            view.showLoading();
            okNetWork.requestInterface(jsonObject, 7001, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        GiftSendUtil.recordFailedReceiver(String.valueOf(userIdTo));
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(JSONObject res) {
                    MyApplication.instance.getUserDataBean().setGold(res.optInt("userGold"));
                    getGiftData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //================== 私信 ====================================================

    public void sendPersonal(int type, String content, int userIdTo) {
        // First queries request 6020 with an empty body for free quota and price, then sends the
        // letter with the fee that applies.
        ApiClient apiClient = new ApiClient();
        JSONObject jsonObject = new JSONObject();
        apiClient.requestInterface(jsonObject, 6020, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Type 2 reads the ordinary quota and price, and every other type reads the
                // all-live quota and price. Example: type 2 with freeOrdinaryNum 0 and
                // ordinaryPrice 20 sends gold 20; with freeOrdinaryNum 3 it sends gold 0.
                if (type == 2) {
                    int freeLetterNum = jsonObject.optInt("freeOrdinaryNum");
                    if (freeLetterNum > 0) {
                        sendLvPersonal(type, content, 0,userIdTo);
                    } else {
                        int orderPrice = jsonObject.optInt("ordinaryPrice");
                        sendLvPersonal(type, content, orderPrice,userIdTo);
                    }
                } else {
                    // optInt makes a missing quota read as 0, which selects the priced branch, and
                    // a missing price also reads as 0.
                    int freeLetterNum = jsonObject.optInt("freeAllLvbNum");
                    if (freeLetterNum > 0) {
                        sendLvPersonal(type, content, 0,userIdTo);
                    } else {
                        int orderPrice = jsonObject.optInt("allLvbPrice");
                        sendLvPersonal(type, content, orderPrice,userIdTo);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }


    /**
     * Posts type, content, gold and the recipient as anchorId to request 7007. On success the
     * global gold balance is replaced with the returned userGold. Errors are not reported.
     */
    private void sendLvPersonal(int type, String content, int gold, int userIdTo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("gold", gold);
            jsonObject.put("anchorId", userIdTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient apiClient = new ApiClient();
        apiClient.requestInterface(jsonObject, 7007, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                int userGold = jsonObject.optInt("userGold");
                MyApplication.instance.getUserDataBean().setGold(userGold);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
    /**
     * Handles Agora room events. Only onUserJoined and onUserOffline act; onUserJoined calls the
     * view directly without posting to the main thread.
     */
    public AgoraManager.AgoraCallback agoraEvent = new AgoraManager.AgoraCallback() {
        @Override
        public void enterRoom(int uid) {

        }

        @Override
        public void onUserJoined(String channel, int uid, int elapsed) {
            LogUtil.log("onUserJoined","onUserJoined");
            if (view != null) {
                view.onBanned();
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtil.log(TAG, "-->onUserOffline<--" + uid + "\n-->reason<--" + reason);
            // Only the anchor's uid going offline stops the EMQ session, through a runnable posted
            // to the main thread. liveRoomDetail must be loaded at this point.
            if (uid == liveRoomDetail.lvbInfo.userId) {
                runOnUiThread(new EmqStopRunnable(VideoLivePresenter.this));
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

        }

        @Override
        public void onError(int errCode) {

        }
    };

    /**
     * Requests room details for the list entry's anchor via 6016, sending an empty noticeVersion.
     * The view must be attached for the showLoading call.
     */
    public void getRoomDetail(LiveList2Bean liveBean, boolean finishOnError) {
        view.showLoading();
        JSONObject jo = new JSONObject();
        try {
            jo.put("anchorId", liveBean.getUserId());
            jo.put("noticeVersion", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jo, 6016, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
                VerticalViewPager.setScroll(false);
                // A non-zero error code broadcasts EventBusBean code 1010 so the list can move on
                // to another room. finishOnError additionally asks the view to reconnect.
                if (code != 0) {
                    EventBusBean eventBusBean = new EventBusBean("直播间列表中的直播间已关播。切换到下一个直播间", 1010);
                    EventBus.getDefault().post(eventBusBean);
                }
                if (finishOnError && view != null) {
                    view.onReconnecting();
                }
            }

            @Override
            public void onSuccess(JSONObject res) {
                // Results that arrive after detach are dropped, so liveRoomDetail is left
                // untouched.
                if (view == null) {
                    return;
                }
                Log.d(TAG, "获取直播间详情成功! 主播ID = " + liveBean.getUserId());
                // Replaces the previous room detail and then reports entry with action 1, which
                // joins the channel and group.
                liveRoomDetail = new Gson().fromJson(res.toString(), LiveRoomDetail.class);
                enterLeave(liveRoomDetail, 1, false);
            }
        });
    }

    private void showError(String error) {
        ToastHelper.showLongToast(error);
    }

    public void sendCall(int type, Activity activity) {
        if (LiveUiUtil.isFastClick()) {

        }
    }

    public void payTollLive(int type, int chargeRecordId) {
        // Pays for a charged room with request 6066. The view must be attached for showLoading,
        // and liveRoomDetail.lvbChargeInfo must be present on success because hasPay is written
        // there.
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 6066, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (view != null) {
                    view.dismissLoading();
                }
                if (view != null) {
                    int userGold = jsonObject.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    int chargeApplyRecordId = jsonObject.optInt("chargeApplyRecordId");
                    liveRoomDetail.lvbChargeInfo.hasPay = 1;
                    // Type 2 does not start playback yet: it opens an EMQ charging session using
                    // the returned chargeApplyRecordId, and playback starts in onLoginSuccess.
                    // Other types start and call onMuteToggled(true) at once.
                    if (type == 2) {
                        initEmqHelper(chargeRecordId, chargeApplyRecordId);
                    } else {
                        view.onLiveStarted();
                        view.onMuteToggled(true);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.dismissLoading();
                }
                showError(desc);
                if (view != null) {
                    // The error description is always shown in a toast. Code -6000 triggers the
                    // not-enough-gold flow, and any other code ends the live view.
                    if (code == -6000) {
                        view.onGoldNotEnough();
                    } else {
                        view.onLiveEnded();
                    }
                }
            }
        });
    }

    private void initEmqHelper(final int chargeRecordId, final int chargeApplyRecordId) {
        // The callback is attached before sendChargeStart so the login and disconnect results are
        // observed.
        this.emqHelper = new EmqHelper(chargeRecordId, chargeApplyRecordId);
        emqHelper.callback = new EmqHelper.EmqListener() {
            @Override
            public void onLoginSuccess() {
                emqConnect = true;
                if (view != null) {
                    view.onLiveStarted();
                    view.onMuteToggled(true);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String s) {
                Log.d(TAG, "EMQ:" + errorCode + "====>" + s);
            }

            @Override
            public void onDisconnect(int disconnectCode) {
                Log.d(TAG, "付费直播计费链接丢失");
                // Clearing the flag means a later stopEmq or detachView will not send a hangup on
                // this session.
                emqConnect = false;
                if (view != null) {
                    view.onMuteToggled(false);
                    // Disconnect code 4 shows the not-enough-gold notice. Any other code shows the
                    // network tip followed by the code, for example the tip plus "2".
                    if (disconnectCode != 4) {
                        view.onNoticeReceived(mContext.getString(R.string.net_error_tip)+ disconnectCode);
                    } else {
                        view.onNoticeReceived(mContext.getString(R.string.not_enough_gold));
                    }
                }
            }

            @Override
            public void onBeansChanged(int userSign) {

            }

            @Override
            public void onGoldChanged(int userGold) {

            }

            @Override
            public void onIncome(int income, int fancierGold) {

            }

            @Override
            public void onStarsIncome(int stars) {

            }
        };
        emqHelper.sendChargeStart();
    }

    /**
     * Reports through request 6067 that the charged preview was watched. The result is only
     * logged, for example "上报已预览出错：" then chargeRecordId, "-code:", code, "|", msg.
     */
    public void hasPreviewed(int chargeRecordId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 6067, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                StringBuilder sb = StringUtils.builderOf("上报已预览出错：");
                StringUtils.appendParts(sb, chargeRecordId, "-code:", code, "|");
                StringUtils.appendAndLog(sb, msg, TAG);
            }

            @Override
            public void onSuccess(JSONObject res) {
                Log.d(TAG, "上报已预览：" + chargeRecordId);
            }
        });
    }

    public void runOnUiThread(Runnable runnable) {
        // Handler.post queues the runnable even when called from the main thread, so it always
        // runs later, never inline.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Dispatches a received group message to the view by its custom type.
     */
    public void onGroupCustomMessage(int actionType, ImLvbItem item) {
        // Types 0 and 2 go to chat, 1 to onFollowReceived, 6 and 7 to otherJoinLive with 1 and 2,
        // 3 to bulletContent, and 201 and 202 to the paid-live start and end. Any other type is
        // ignored. Cases 1, 6, 7, 3, 201 and 202 dereference item, so only 0 and 2 accept a null
        // item.
        switch (actionType) {
            case 0:
                if (item != null) {
                    addToChatList(item);
                }
                break;
            case 1:
                LogUtil.log(TAG, "onGroupCustomMessage 送礼消息:礼物ID-->" + item.getGift_custom_id());
                if (view != null) {
                    view.onFollowReceived(item);
                }
                break;
            case 7:
                LogUtil.log(TAG, "onGroupCustomMessage 退出直播间:用户ID-->" + item.getUserId());
                if (view != null) {
                    view.otherJoinLive(2, item);
                }
                break;
            case 6:
                LogUtil.log(TAG, "onGroupCustomMessage 加入直播间:用户ID-->" + item.getUserId());
                if (view != null) {
                    view.otherJoinLive(1, item);
                }
                break;
            case 3:
                if (view == null) return;
                //弹幕消息
                item.getBullet_screen_type();
                item.getBullet_screen_text();
                view.bulletContent(item);
                break;
            case 2:
                LogUtil.log(TAG, "onGroupCustomMessage 系统消息");
                if (item != null) {
                    addToChatList(item);
                }
                break;
            case 201:
                LogUtil.log(TAG, "付费直播开始");
                if (view != null) {
                    if (liveRoomDetail != null) {
                        // Copies the charge settings from the message and resets hasPay to 0, so
                        // the user must pay again for this charge record. lvbChargeInfo must be
                        // non-null.
                        liveRoomDetail.isChargeLvb = 1;
                        liveRoomDetail.lvbChargeInfo.chargeType = item.getChargeType();
                        liveRoomDetail.lvbChargeInfo.chargeRecordId = item.getChargeRecordId();
                        liveRoomDetail.lvbChargeInfo.chargePrice = item.getChargePrice();
                        liveRoomDetail.lvbChargeInfo.previewTime = item.getPreviewTime();
                        liveRoomDetail.lvbChargeInfo.hasPay = 0;
                    }
                    view.onShareReceived(item);
                }
                break;
            case 202:
                LogUtil.log(TAG, "付费直播结束");
                if (view != null) {
                    // For charge type 2, the session is stopped only when the message's
                    // chargeRecordId matches the running helper's. Example: helper 15 and message
                    // 15 stop it, while message 16 is only logged.
                    if (item.getChargeType() == 2) {
                        if (emqHelper != null) {
                            if (emqHelper.chargeRecordId == item.getChargeRecordId()) {
                                Log.d(TAG, "当前ChargeRecordId吻合，停止计费");
                                stopEmq();
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("当前chargeRecordId = ");
                                sb.append(emqHelper.chargeRecordId);
                                sb.append(" 消息中chargeRecordId = ");
                                sb.append(item.getChargeRecordId());
                                Log.d(TAG, sb.toString());
                            }
                        }
                    }
                    view.onGuardReceived(item);
                    if (liveRoomDetail != null) {
                        // isChargeLvb is set to 2 after the view has been notified, and the view
                        // is then unmuted whatever the charge type.
                        liveRoomDetail.isChargeLvb = 2;
                    }
                    view.onMuteToggled(true);
                }
                break;
        }
    }

    public void stopEmq() {
        // Does nothing unless the session has logged in. It sends a hangup, releases the helper
        // and clears the flag so detachView will not hang up again.
        if (emqConnect) {
            emqHelper.sendHangup();
            emqHelper.release();
            emqConnect = false;
        }
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        //接收到的群消息
        if (liveRoomDetail == null || TextUtils.isEmpty(liveRoomDetail.lvbInfo.groupId)) {
            return;
        }
        if (msg == null || TextUtils.isEmpty(msg.getGroupID())) {
            return;
        }
        if (!msg.getGroupID().equals(liveRoomDetail.lvbInfo.groupId)) {
            return;
        }
        // Cached by message ID before parsing; a repeated ID overwrites the earlier entry.
        messageCacheMap.put(msg.getMsgID(), msg);
        handlerGroupMessage(msg);

    }

    public void sendMessage(String message, int isMuteAll) {
        // Sends with isMuteAll 0 and no extra data.
        sendGroupCustomMessage(message, 0, null);
    }

    public void sendGroupCustomMessage(String message, final int isMuteAll, JSONObject extra) {
        byte[] bytes = null;
        try {
            // The limit is counted in UTF-8 bytes, not characters. Example: 400 Chinese characters
            // at 3 bytes each make 1200 bytes and are rejected, while exactly 1024 bytes pass.
            bytes = message.getBytes("utf-8");
            if (bytes.length > 1024) {
                ToastHelper.showLongToast("The message is too long");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The first caller's thread fixes which Looper runs every later send, so that thread must
        // have a Looper.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        LiveGroupMessageRunnable groupMessageRunnable = new LiveGroupMessageRunnable(this, message, isMuteAll, extra);
        mHandler.post(groupMessageRunnable);
    }

    public void sendLocalGroupMessage(String message) {
        // Builds a type-2 item carrying the text as system_text_en and hands it to
        // GroupCustomMessageRunnable on the main thread.
        final ImLvbItem wehRTCItem = new ImLvbItem();
        wehRTCItem.setGroup_custom_type(2);
        wehRTCItem.setSystem_text_en(message);
        runOnUiThread(new GroupCustomMessageRunnable(this, wehRTCItem));
    }

    // ========================== 房间消息 ========================================
    private void sendInitMessage(boolean success, LiveRoomDetail liveBean) {
        // On success the notice's "en" value is posted first, then the success string. Example:
        // notice {"en":"Welcome"} gives "Welcome" followed by the init success text. A notice that
        // is not valid JSON, or has no "en" value, gives only the success text.
        if (success) {
            String lvb_notice_title = "";
            if (liveBean.lvbNotice != null) {
                try {
                    lvb_notice_title = new JSONObject(liveBean.lvbNotice.notice).optString("en");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(lvb_notice_title)) {
                if (!TextUtils.isEmpty(lvb_notice_title)) {
                    sendLocalGroupMessage(lvb_notice_title);
                }
            }
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
        } else {
            // A failed group join posts only the failure string; no notice is shown.
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
        }
    }
}
