/*
 * Runs a viewer's session in a live room. getRoomDetail fetches the room, stores it in
 * liveRoomDetail and calls enterLeave with action 1. That call joins the Agora channel, shows the
 * anchor's video in container and joins the IM group, whose join result posts local system lines
 * to the chat. onGroupCustomMessage routes custom group messages to the attached view, and the
 * paid-live types 201 and 202 update the shared charge fields in liveRoomDetail. For paid rooms,
 * payTollLive pays and, for charge type 2, starts an EmqHelper billing session whose state is kept
 * in emqConnect and ended by stopEmq or detachView. Call attachView, initAgora and setContainer
 * before entering a room.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.GiftResponseBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.LiveRoomDetail;

import app.mvp.MvpPresenter;
import app.view.LiveBaseCallback;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.im2.StopEmqTask;
import app.im2.LiveV2SendTask;
import app.im2.LiveV2GroupMessageTask;
import app.zego.EmqHelper;
import app.zego.AgoraManager;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the IM advanced message listener, so the presenter itself receives messages in
 * onRecvNewMessage, and detachView removes it from the message manager.
 */
public class LiveV2Presenter extends V2TIMAdvancedMsgListener implements MvpPresenter {
    /**
     * Attached view, set by attachView and nulled by detachView; asynchronous callbacks can fire
     * after detach, so they test it before use.
     */
    public LiveBaseCallback v;
    /**
     * Created lazily on the main looper by runOnUiThread.
     */
    public Handler mainHandler;
    /**
     * Target for the anchor's remote video; must be set before enterLeave with action 1 succeeds.
     */
    public ViewGroup container;
    /**
     * Replaced on each successful getRoomDetail; paid-live messages and payTollLive mutate its
     * charge fields in place.
     */
    public LiveRoomDetail liveRoomDetail;
    /**
     * Created only by initEmqHelper, that is, only after paying for a charge-type-2 room; null
     * before that.
     */
    public EmqHelper emqHelper;
    private ApiClient okNetWork;
    /**
     * Received group messages keyed by message ID; a repeated ID overwrites the earlier entry, and
     * detachView empties the map.
     */
    private HashMap<String, V2TIMMessage> messageCacheMap = new HashMap<>();
    /**
     * True only between EMQ login success and a disconnect or stopEmq; it decides whether a hangup
     * is sent.
     */
    private boolean emqConnect = false;
    /**
     * Set by initAgora; the follow success toast and the EMQ disconnect notice read strings from
     * it, so initAgora must run before either.
     */
    private Context mContext;
    public String TAG = getClass().getSimpleName();

    public LiveV2Presenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        // A view that is not a LiveBaseCallback makes this cast throw ClassCastException.
        this.attachView((LiveBaseCallback) view);
    }

    public void attachView(LiveBaseCallback liveCallback) {
        this.v = liveCallback;
    }

    @Override
    public void detachView() {
        // Nulled first so pending network and UI callbacks skip view work.
        this.v = null;
        Objects.requireNonNull(AgoraManager.getInstance());
        messageCacheMap.clear();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        // A hangup is sent only while billing is connected, but release runs whenever a helper
        // exists.
        if (emqHelper != null) {
            if (emqConnect) {
                emqHelper.sendHangup();
            }
            emqHelper.release();
        }
    }

    /**
     * Points the shared AgoraManager singleton's listener at agoraEvent; LiveWaitPresenter also
     * assigns that listener, so whichever presenter set it last gets the events.
     */
    public void initAgora(Context activity) {
        this.mContext = activity;
        AgoraManager.getInstance().init(activity);
        AgoraManager.getInstance().listener = agoraEvent;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Request 6017 with type 0, the action and the anchor's user ID: action 1 enters, 2 leaves,
     * and other values only dismiss loading on reply. A null room returns before any request.
     * followAutoAction matters only for action 2, where it asks the view to reconnect. An error
     * only dismisses loading.
     */
    public void enterLeave(final LiveRoomDetail liveRoomDetail, final int action, final boolean followAutoAction) {
        if (liveRoomDetail == null) {
            return;
        }
        // The view must be attached here because v is used directly.
        v.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("type", 0);
            params.put("action", action);
            params.put("anchorId", liveRoomDetail.lvbInfo.userId);
        } catch (JSONException e) {
        }
        okNetWork.requestInterface(params, 6017, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (v != null) {
                    v.dismissLoading();
                }
                if (action == 1) {
                    // Joins the channel with the room's token and channel ID, draws the anchor's
                    // stream into container, and then joins the IM group; the view gets the room
                    // only after these calls.
                    AgoraManager.getInstance().joinLiveChannel(liveRoomDetail.lvbInfo.agoraToken, liveRoomDetail.lvbInfo.channelId);
                    AgoraManager.getInstance().showRemoteVideo(liveRoomDetail.lvbInfo.userId, container);
                    joinGroup(liveRoomDetail);

                    if(v!=null){
                        v.onRoomDetailReady(liveRoomDetail,container);
                    }
                } else if (action == 2) {
                    Log.d(TAG, "退出直播间成功");
                    // quitGroup reads the liveRoomDetail field, not this method's parameter.
                    quitGroup();
                    if (v != null) {
                        if (followAutoAction) {
                            v.onReconnecting();
                        }
                    }
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (v != null) {
                    v.dismissLoading();
                }
            }
        });
    }

    /**
     * Request 3000: a followStatus of 1 sends watchAction 2, and any other value sends 1, so 0
     * gives 1. On error the toast reads "[state]msg", for example "[500]busy".
     */
    public void follow(final int followStatus, final int userId) {
        v.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("watchAction", followStatus == 1 ? 2 : 1);
            params.put("userIdTo", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 3000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (v == null) {
                    return;
                }
                v.dismissLoading();
                ToastHelper.showLongToast(mContext.getString(R.string.follow_success));
                if (v != null) {
                    v.onLiveResumed();
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (v != null) {
                    v.dismissLoading();
                }
                ToastHelper.showLongToast("[" + state + "]" + msg);
            }
        });
    }

    /**
     * Latest reply of getGiftData; loadGift reads its gift list and quick ranges.
     */
    private GiftResponseBean giftResponseBean;

    /**
     * Request 6016 with the anchor ID and an empty noticeVersion. On success it enters the room
     * with action 1 and followAutoAction false. On error a true followAutoAction makes the view
     * reconnect. If the view has been detached when the reply arrives, nothing is parsed or
     * entered.
     */
    public void getRoomDetail(final LiveList2Bean liveListBean, final boolean followAutoAction) {
        v.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("anchorId", liveListBean.getUserId());
            params.put("noticeVersion", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 6016, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (v == null) {
                    return;
                }
                v.dismissLoading();
                Log.d(TAG, "获取直播间详情成功! 主播ID = " + liveListBean.getUserId());

                // The whole reply is mapped by Gson onto LiveRoomDetail and replaces any earlier
                // room.
                liveRoomDetail = new Gson().fromJson(response.toString(), LiveRoomDetail.class);
                enterLeave(liveRoomDetail, 1, false);
            }

            @Override
            public void onError(int state, String msg) {
                if (v != null) {
                    v.dismissLoading();
                    if (followAutoAction) {
                        v.onReconnecting();
                    }
                }
            }
        });
    }

    /**
     * Request 3011 with giftType 1. A parse failure or an exception thrown inside loadGift is
     * caught here and only dismisses loading; a request error only shows a toast.
     */
    public void getGiftData() {
        JSONObject params = new JSONObject();
        try {
            params.put("giftType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 3011, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    giftResponseBean = new Gson().fromJson(response.toString(), GiftResponseBean.class);
                    loadGift();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (v != null) {
                        v.dismissLoading();
                    }
                }
            }

            @Override
            public void onError(int state, String msg) {
                ToastHelper.showLongToast(msg);
            }
        });
    }

    /**
     * Gift picked by loadGift; sendGift returns early while it is null.
     */
    private GiftBeanV2 giftBeanV2;

    /**
     * Picks the gift in two stages. The first gift of giftType 2 wins outright. Otherwise the
     * first quick range holding the user's gold yields a giftId, which is then looked up in the
     * list. For example, gold 150 with ranges [0,100)→7 and [100,500)→9 picks gift 9. The view
     * gets null if no range matches or no gift has that ID. giftResponseBean must be loaded first.
     */
    public void loadGift() {
        for (GiftBeanV2 giftBeanV2 : giftResponseBean.giftList) {
            if (giftBeanV2.giftType == 2) {
                this.giftBeanV2 = giftBeanV2;
                v.onGiftReceived(giftBeanV2);
                v.dismissLoading();
                return;
            }
        }
        int userGold = MyApplication.instance.getUserDataBean().getGold();
        List<GiftResponseBean.GiftQuickParamBean> giftQuickParams = giftResponseBean.getGiftQuickParam();
        int giftId = 0;
        for (GiftResponseBean.GiftQuickParamBean giftQuickParam : giftQuickParams) {
            // The ranges are half-open, so gold equal to max falls into the next range: gold 100
            // lands in [100,500), not in [0,100).
            if (userGold >= giftQuickParam.getMin() && userGold < giftQuickParam.getMax()) {
                giftId = giftQuickParam.getGiftId();
                break;
            }
        }

        // A giftId of 0 means no range matched.
        if (giftId == 0) {
            v.onGiftReceived(null);
            v.dismissLoading();

            return;
        }
        for (GiftBeanV2 giftBeanV2 : giftResponseBean.giftList) {
            if (giftBeanV2.giftId == giftId) {
                this.giftBeanV2 = giftBeanV2;
                v.onGiftReceived(giftBeanV2);
                v.dismissLoading();
                return;
            }
        }
        if (v != null) {
            v.onGiftReceived(null);
            v.dismissLoading();
        }

    }

    public void sendMessage(String message, int type) {
        // Always sends as custom type 0 with no extra JSON.
        sendGroupCustomMessage(message, 0, null);
    }

    /**
     * Messages over 1024 UTF-8 bytes are refused with a toast. For example, 400 CJK characters at
     * 3 bytes each are 1200 bytes, while 1000 ASCII characters pass. An encoding failure also
     * drops the message.
     */
    public void sendGroupCustomMessage(final String message, final int type, final JSONObject jsonObject) {
        try {
            if (message.getBytes("utf-8").length > 1024) {
                ToastHelper.showLongToast("The message is too long");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (mHandler == null) {
            // new Handler() binds to the calling thread's looper, so the first call must come from
            // a thread that has one, such as the main thread.
            mHandler = new Handler();
        }
        mHandler.post(new LiveV2SendTask(this, message, type, jsonObject));
    }

    /**
     * Lazily created by sendGroupCustomMessage; the send task runs on the looper of the thread
     * that first called it.
     */
    private Handler mHandler;

    private void handlerGroupMessage(final V2TIMMessage message) {

    }

    /**
     * Types 0 (chat) and 2 (system) go to the chat list when the item is non-null, type 1 (gift)
     * goes to onFollowReceived, 201 starts paid live and 202 ends it. Other types are ignored.
     * Types 1, 201 and 202 read lvbItem directly, so they need a non-null item.
     */
    public void onGroupCustomMessage(int type, ImLvbItem lvbItem) {
        switch (type) {
            case 0:
                if (lvbItem != null) {
                    addToChatList(lvbItem);
                }
                break;
            case 1:
                Log.d(TAG, "onGroupCustomMessage 送礼消息:礼物ID-->" + lvbItem.getGift_custom_id());
                if (v != null) {
                    v.onFollowReceived(lvbItem);
                }
                break;
            case 2:
                Log.d(TAG, "onGroupCustomMessage 系统消息");
                if (lvbItem != null) {
                    addToChatList(lvbItem);
                }
                break;
            case 201:
                Log.d(TAG, "付费直播开始");
                if (v != null) {
                    if (liveRoomDetail != null) {
                        // Marks the room as charged and copies type, record ID, price and preview
                        // time; hasPay stays 0 until payTollLive succeeds.
                        liveRoomDetail.isChargeLvb = 1;
                        liveRoomDetail.lvbChargeInfo.chargeType = lvbItem.getChargeType();
                        liveRoomDetail.lvbChargeInfo.chargeRecordId = lvbItem.getChargeRecordId();
                        liveRoomDetail.lvbChargeInfo.chargePrice = lvbItem.getChargePrice();
                        liveRoomDetail.lvbChargeInfo.previewTime = lvbItem.getPreviewTime();
                        liveRoomDetail.lvbChargeInfo.hasPay = 0;
                    }

                    v.onShareReceived(lvbItem);
                }
                break;
            case 202:
                Log.d(TAG, "付费直播结束");
                if (v != null) {
                    // Only charge type 2 has EMQ billing. It stops only when the message's record
                    // ID matches the helper's, so an end message for another charge session leaves
                    // the current billing running.
                    if (lvbItem.getChargeType() == 2 && emqHelper != null) {
                        if (emqHelper.chargeRecordId == lvbItem.getChargeRecordId()) {
                            Log.d(TAG, "当前ChargeRecordId吻合，停止计费");
                            stopEmq();
                        } else {
                            Log.d(TAG, "当前chargeRecordId = " + emqHelper.chargeRecordId + " 消息中chargeRecordId = " + lvbItem.getChargeRecordId());
                        }
                    }
                    v.onGuardReceived(lvbItem);
                    if(liveRoomDetail!=null){
                        // 2 marks paid live as ended, as opposed to 1 set by message 201.
                        liveRoomDetail.isChargeLvb = 2;
                    }
                    v.onMuteToggled(true);
                }
                break;
        }
    }

    public void quitGroup() {
        // Needs liveRoomDetail loaded; no completion callback is passed.
        ImManager.getInstance().quitGroup(liveRoomDetail.lvbInfo.groupId, null);
    }

    private void addToChatList(final ImLvbItem item) {
        // Posted to the main thread so onChatReceived runs on the UI thread; v is checked when the
        // task runs, because detach can happen between post and run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.onChatReceived(item);
                }
            }
        });
    }

    private void showError(final String tip) {
        ToastHelper.showLongToast(tip);
    }

    /**
     * Always posts, even from the main thread, so the runnable runs on a later loop turn, never
     * inline.
     */
    public void runOnUiThread(final Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Keeps only messages whose sender equals the room's group ID, and only once a room with a
     * non-empty group ID is loaded; null messages and messages with no sender are dropped.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        if (liveRoomDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(liveRoomDetail.lvbInfo.groupId)) {
            return;
        }
        if (msg == null || TextUtils.isEmpty(msg.getSender())) {
            return;
        }
        if (!msg.getSender().equals(liveRoomDetail.lvbInfo.groupId)) {
            return;
        }
        messageCacheMap.put(msg.getMsgID(), msg);
        handlerGroupMessage(msg);
    }

    /**
     * Request 7001 with type 5, one unit of the chosen gift, and its price as gold. On success it
     * stores the new balance and reloads the gift list, so loadGift picks a gift again for the new
     * balance and dismisses loading.
     */
    public void sendGift(final int userId) {
        if (giftBeanV2 == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("type", 5);
            params.put("userIdTo", userId);
            params.put("gold", giftBeanV2.giftPrice);
            params.put("count", 1);
            params.put("giftId", giftBeanV2.giftId);
            v.showLoading();
            okNetWork.requestInterface(params, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // optInt yields 0 when the reply has no userGold key.
                    int userGold = response.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    getGiftData();
                }

                @Override
                public void onError(int state, String msg) {
                    v.dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 6066 for the given charge record. On success it stores the new balance and sets
     * hasPay to 1. Type 2 starts EMQ billing with the returned apply-record ID, and the view calls
     * wait for EMQ login. Other types call them at once. Error state -6000 pauses the live, and
     * any other error ends it.
     */
    public void payTollLive(final int chargeType, final int chargeRecordId) {
        v.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 6066, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (v == null) return;
                v.dismissLoading();
                int userGold = response.optInt("userGold");
                MyApplication.instance.getUserDataBean().setGold(userGold);
                final int chargeApplyRecordId = response.optInt("chargeApplyRecordId");
                // liveRoomDetail must still be loaded when the payment reply arrives.
                liveRoomDetail.lvbChargeInfo.hasPay = 1;
                if (chargeType == 2) {
                    initEmqHelper(chargeRecordId, chargeApplyRecordId);
                } else {
                    v.onLiveStarted();
                    v.onMuteToggled(true);
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (v != null) {
                    v.dismissLoading();
                }
                showError(msg);
                if (v != null) {
                    if (state == -6000) {
                        v.onLivePaused();
                    } else {
                        v.onLiveEnded();
                    }
                }
            }
        });
    }

    private void initEmqHelper(int chargeRecordId, int chargeApplyRecordId) {
        // Replaces any earlier helper. The callback is assigned before sendChargeStart so that
        // login and disconnect events are not missed.
        emqHelper = new EmqHelper(chargeRecordId, chargeApplyRecordId);
        emqHelper.callback = new EmqHelper.EmqListener() {
            @Override
            public void onLoginSuccess() {
                // Billing counts as connected only from here, and the view is notified the same
                // way as the non-EMQ path in payTollLive.
                emqConnect = true;
                if (v != null) {
                    v.onLiveStarted();
                    v.onMuteToggled(true);
                }
            }

            @Override
            public void onDisconnect(int errorCode) {
                Log.d(TAG, "付费直播计费链接丢失");
                emqConnect = false;
                if (v != null) {
                    v.onMuteToggled(false);
                    // Code 4 shows the not-enough-gold text. Any other code shows the network tip
                    // with the code appended, so code 3 shows the tip followed by "3".
                    if (errorCode != 4) {
                        v.onNoticeReceived(mContext.getString(R.string.net_error_tip) + errorCode);
                    } else {
                        v.onNoticeReceived(mContext.getString(R.string.not_enough_gold));
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onGoldChanged(int gold) {
            }

            @Override
            public void onBeansChanged(int beans) {
            }

            @Override
            public void onStarsIncome(int income) {

            }

            @Override
            public void onIncome(int income, int unit) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "EMQ:" + code + "====>" + message);
            }
        };

        emqHelper.sendChargeStart();
    }

    /**
     * Called from message 202 and, through StopEmqTask, when the anchor goes offline; does nothing
     * when not connected.
     */
    public void stopEmq() {
        if (emqConnect) {
            emqHelper.sendHangup();
            emqHelper.release();
            emqConnect = false;
        }
    }

    /**
     * 上报已预览
     */
    public void hasPreviewed(final int chargeRecordId) {
        // Results of request 6067 are only logged; the view is not touched.
        JSONObject params = new JSONObject();
        try {
            params.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 6067, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.d(TAG, "上报已预览：" + chargeRecordId);
            }

            @Override
            public void onError(int state, String msg) {
                Log.d(TAG, "上报已预览出错：" + chargeRecordId + "-code:" + state + "|" + msg);
            }
        });
    }

    /**
     * On success the notice is parsed as JSON and its "en" value is used: {"en":"Welcome"} posts
     * "Welcome" before the success line. Bad JSON or a missing key leaves it empty, so the line is
     * skipped. On failure only the failure line is posted.
     */
    private void sendInitMessage(boolean isSuccess, LiveRoomDetail liveRoomDetail) {
        if (isSuccess) {
            String notice = "";
            if (liveRoomDetail.lvbNotice != null) {
                try {
                    JSONObject jsonObject = new JSONObject(liveRoomDetail.lvbNotice.notice);
                    notice = jsonObject.optString("en");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(notice)) {
                if(!TextUtils.isEmpty(notice)){
                    sendLocalGroupMessage(notice);
                }
            }
            // 发送欢迎信息
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
        } else {
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
        }
    }

    public void joinGroup(final LiveRoomDetail liveRoomDetail) {
        // Both outcomes post local chat lines through sendInitMessage, so the viewer sees either
        // the welcome or the failure text.
        ImManager.getInstance().joinGroup(liveRoomDetail.lvbInfo.groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, final String desc) {
                Log.d(TAG, "加入直播间群失败! error:" + code + "-" + desc);
                sendInitMessage(false, liveRoomDetail);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "加入直播间群成功! groupId = " + liveRoomDetail.lvbInfo.groupId);
                sendInitMessage(true, liveRoomDetail);
            }
        });
    }

    /**
     * Builds a type-2 item, the same type onGroupCustomMessage treats as a system line, with
     * English text only, and posts it to the main thread.
     */
    public void sendLocalGroupMessage(String text) {
        ImLvbItem lvbItem = new ImLvbItem();
        lvbItem.setGroup_custom_type(2);
        lvbItem.setSystem_text_en(text);
        runOnUiThread(new LiveV2GroupMessageTask(this, lvbItem));
    }

    /**
     * Only onUserOffline acts. When the anchor's uid leaves the channel, billing is stopped on the
     * main thread. The comparison reads liveRoomDetail, so a room must be loaded before offline
     * events arrive.
     */
    public AgoraManager.AgoraCallback agoraEvent = new AgoraManager.AgoraCallback() {
        @Override
        public void enterRoom(int userId) {

        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtil.log(TAG, "-->onUserOffline<--" + uid + "\n-->reason<--" + reason);
            if (uid == liveRoomDetail.lvbInfo.userId) {
                runOnUiThread(new StopEmqTask(LiveV2Presenter.this));
            }
        }

        @Override
        public void onError(final int error) {
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onUserJoined(String channel, int uid, int elapsed) {
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

        }
    };

}
