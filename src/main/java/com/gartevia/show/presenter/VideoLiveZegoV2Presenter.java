/*
 * Runs the viewer side of a live room. getRoomDetail fetches the room and stores it in
 * liveRoomDetail, which most later calls read. enterLeave with action 1 then plays the Zego stream
 * into the container, loads gifts and joins the IM group, and joinGroup posts the opening chat
 * lines. After that, group messages arrive through onRecvNewMessage and onGroupCustomMessage
 * routes them by custom type to the LiveHostCallback. Paid rooms run a billing session through
 * EmqHelper. Call initAgora, setContainer and attachView before getRoomDetail, and call detachView
 * to tear down; every callback checks hostCallback because it can be nulled while requests are
 * still in flight.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.gartevia.show.view.VerticalViewPager;

import app.common.helper.util.StringUtils;
import app.mvp.MvpPresenter;
import app.view.LiveHostCallback;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.im2.ZegoV2SendTask;
import app.im2.ZegoV2SendWithExtraTask;
import app.im2.VideoLiveZegoV2GroupMessageTask;
import app.zego.EmqHelper;
import app.zego.ZegoManager;
import app.util.ToastHelper;
import app.util.LogUtil;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending V2TIMAdvancedMsgListener lets the IM SDK deliver group messages to onRecvNewMessage
 * once initAgora registers this object. The StreamListener callbacks arrive because initAgora sets
 * this object as ZegoManager's stateListener.
 */
public class VideoLiveZegoV2Presenter extends V2TIMAdvancedMsgListener implements MvpPresenter, ZegoManager.StreamListener {

    /**
     * Keyed by IM message ID, so a repeated ID overwrites the earlier entry. It is filled only for
     * messages of the current room's group and emptied in detachView.
     */
    private HashMap<String, V2TIMMessage> messageCacheMap = new HashMap<>();
    /**
     * Set by setContainer and read when entering a room: each successful entry replaces its
     * children with a new TextureView. If it is null, no stream is started, but the rest of the
     * entry flow still runs.
     */
    private FrameLayout frameLayout;

    private Context mContext;
    /**
     * Created lazily on the main looper by runOnUiThread, so work posted through it always runs on
     * the UI thread.
     */
    public Handler mainHandler;

    /**
     * True only between EmqHelper's onLoginSuccess and either onDisconnect or stopEmq. It decides
     * whether a hangup is sent before the helper is released.
     */
    private boolean emqConnect=false;

    /**
     * Holds the latest gift-list response from getGiftData. loadGift reads it, so loadGift must
     * not run before a response has arrived.
     */
    private GiftResponseBean giftResponseBean;
    /**
     * Null until getRoomDetail succeeds. Charge messages (types 201 and 202) and payTollLive later
     * change its charge fields in place.
     */
    public LiveRoomDetail liveRoomDetail;
    private EmqHelper emqHelper;
    public String TAG = getClass().getSimpleName();
    /**
     * Created with the no-argument Handler constructor on whichever thread first sends a group
     * custom message. That thread must have a Looper, and all later sends are posted to that same
     * thread.
     */
    private Handler mHandler;
    /**
     * Non-null while the watch-time poll is running. loadLookLiveTime uses it as a guard so only
     * one interval exists at a time; clearDisposable resets it.
     */
    private Disposable lookLiveDisposable;
    /**
     * Latches to true once the server answers a like upload with requestStop 1. After that
     * liveLikeNum returns at once, and nothing in this class sets it back to false.
     */
    private boolean isUploadLike = false;
    private ApiClient okNetWork = new ApiClient();
    private LiveHostCallback hostCallback;
    /**
     * loadTask sets this to 1 to 4 for the first unclaimed task and to 5 when none is left. A
     * value of 1 makes every like upload reload the tasks.
     */
    private int taskType;
    private int taskProgress;
    private int totalProgress;
    private int taskExp;
    /**
     * Task IDs compared with TaskListBean.getTaskId. The first two are taken from the day list and
     * the last two from the week list.
     */
    public static final int TASK_LIVE_TIME = 10004;
    public static final int TASK_LIKE = 10005;
    public static final int TASK_SEND_GIFT = 20002;
    public static final int TASK_SEND_200_GOLD_GIFT = 20003;

    /**
     * hostCallback is checked inside the posted runnable, not before posting, because detachView
     * may null it between the post and the run.
     */
    private void addToChatList(ImLvbItem item) {
        runOnUiThread(() -> {
            if (hostCallback != null) {
                hostCallback.onChatReceived(item);
            }
        });
    }

    /**
     * First builds an item from the text element only. It then serializes the whole message and,
     * if that JSON has a "param" object, replaces the item with param parsed by Gson. The item's
     * type comes from the top-level group_custom_type, defaulting to 0. A JSONException is only
     * printed, and dispatch goes on with whichever item was built last.
     */
    private void handlerGroupMessage(V2TIMMessage message) {
        ImLvbItem item = new ImLvbItem();
        if (message.getTextElem() != null) {
            String textElemContent = message.getTextElem().getText();
            item.setMsgContent(textElemContent);
        }

        // The custom fields are read from this serialized copy of the message, not from the SDK's
        // element getters.
        String messageJson = app.util.AppUtils.toJsonString(message);
        StringUtils.logJoined("收到群消息---->",messageJson,TAG);

        try {
            JSONObject jsonObject = new JSONObject(messageJson);
            JSONObject param = jsonObject.optJSONObject("param");
            if (param != null) {
                // The Gson-built object replaces the text-only one, so the text is set again
                // below; otherwise the chat content would be lost.
                item = new Gson().fromJson(param.toString(), ImLvbItem.class);
                item.setGroup_custom_type(jsonObject.optInt("group_custom_type", 0));
                if (message.getTextElem() != null) {
                    String textElemContent = message.getTextElem().getText();
                    item.setMsgContent(textElemContent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //处理群消息
        onGroupCustomMessage(item.getGroup_custom_type(), item);
    }

    /**
     * Starts a new billing session for the given charge and apply record IDs. The listener is
     * installed before sendChargeStart so it is in place when the start is sent. Only login
     * success and disconnect change state here; the other callbacks are left empty.
     */
    private void initEmqHelper(int chargeRecordId, int chargeApplyRecordId) {
        emqHelper = new EmqHelper(chargeRecordId, chargeApplyRecordId);
        emqHelper.callback = new EmqHelper.EmqListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess() {
                // Marks the session as live, so stopEmq and detachView will send a hangup, and
                // only now lets the host start the paid view.
                emqConnect = true;
                if (hostCallback != null) {
                    hostCallback.onLiveStarted();
                    hostCallback.onMuteToggled(true);
                }
            }

            @Override
            public void onGoldChanged(int gold) {
            }

            @Override
            public void onError(int code, String msg) {

                Log.d(TAG, "EMQ:" + code + "====>" + msg);


            }

            @Override
            public void onDisconnect(int reason) {
                Log.d(TAG, "付费直播计费链接丢失");
                // Reason 4 shows the not_enough_gold text with level 1. Any other reason shows
                // net_error_tip with the code appended and level 2; for example reason 3 gives
                // that tip followed by "3".
                emqConnect = false;
                if (hostCallback != null) {
                    hostCallback.onMuteToggled(false);
                    if (reason != 4) {
                        hostCallback.onNoticeTextReceived(mContext.getString(R.string.net_error_tip) + reason, 2);
                    } else {
                        hostCallback.onNoticeTextReceived(mContext.getString(R.string.not_enough_gold), 1);
                    }
                }
            }

            @Override
            public void onBeansChanged(int beans) {
            }

            @Override
            public void onIncome(int gold, int time) {
            }

            @Override
            public void onStarsIncome(int stars) {            }
        };
        emqHelper.sendChargeStart();
    }

    /**
     * Does nothing if a poll already exists. Observable.interval emits first after 10 seconds and
     * then every 10 seconds, and observeOn moves each tick to the io scheduler before loadLookTime
     * runs.
     */
    private void loadLookLiveTime() {
        if (lookLiveDisposable != null) {
            return;
        }
        LogUtil.log(TAG, "开始10秒查询用户观看时长");
        lookLiveDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> loadLookTime());

    }

    /**
     * Sends the current user's ID with request 6028. On success it only reloads tasks so the host
     * sees fresh progress; errors are ignored. A JSONException while building the body is rethrown
     * unchecked.
     */
    private void loadLookTime() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", MyApplication.instance.getUserDataBean().getUserId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        okNetWork.requestInterface(jsonObject, 6028, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                loadTask();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }


    /**
     * On success: reads the "en" entry of the room notice, which is itself a JSON string, and
     * shows it locally if it is non-empty. It then broadcasts custom type 6 with an empty text,
     * adding ride fields only when rideId is non-zero and the ride image is non-empty, and finally
     * shows the local success line. On failure it shows only the failure line. Any exception is
     * logged and skips the remaining steps.
     */
    private void sendInitMessage(boolean success, LiveRoomDetail liveDetail) {
        try {
            if (success) {

                String systemNotice = "";
                if (liveDetail.lvbNotice != null) {
                    try {
                        // A notice that is not valid JSON is printed and leaves systemNotice
                        // empty, so no notice line is shown.
                        JSONObject notice = new JSONObject(liveDetail.lvbNotice.notice);
                        systemNotice = notice.optString("en");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(systemNotice) && !TextUtils.isEmpty(systemNotice)) {
                    sendLocalGroupMessage(systemNotice);
                }
                JSONObject param = new JSONObject();
                if (liveDetail.getRideId() != 0 && !TextUtils.isEmpty(liveDetail.getRideImage())) {
                    param.put("custom_rideId", liveDetail.getRideId());
                    param.put("custom_rideImg", liveDetail.getRideImage());
                    param.put("custom_ridebg", liveDetail.getRideBgImg());
                }
                // Custom type 6 is the type onGroupCustomMessage handles as a join notice.
                sendGroupCustomMessage("", 6, param);
                sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
            } else {
                sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e.toString());
        }
    }

    /**
     * Sends a paid or free personal message with request 7007. gold is the price chosen by
     * sendPersonal, and 0 means free. On success the cached gold becomes userGold, which optInt
     * reads as 0 if the key is absent.
     */
    private void sendLvPersonal(int type, String content, int gold, int anchorId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("gold", gold);
            jsonObject.put("anchorId", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 7007, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                int gold = response.optInt("userGold");
                MyApplication.instance.getUserDataBean().setGold(gold);
            }

            @Override
            public void onError(int code, String error) {
            }
        });

    }

    private void showError(String msg) {
        ToastHelper.showLongToast(msg);
    }

    /**
     * Narrows the generic MvpPresenter call to the typed overload. Any view that is not a
     * LiveHostCallback throws ClassCastException here.
     */
    @Override
    public void attachView(Object view) {
        attachView((LiveHostCallback) view);
    }

    /**
     * Stops the watch-time poll and clears the handle so a later loadLookLiveTime can start a new
     * one.
     */
    public void clearDisposable() {
        if (lookLiveDisposable != null) {
            lookLiveDisposable.dispose();
            lookLiveDisposable = null;
        }
    }

    /**
     * hostCallback is nulled first so that responses still in flight skip all UI work. The IM
     * listener added in initAgora is removed here. A hangup is sent only while billing is
     * connected, but the helper is released whenever it exists. The watch-time poll is stopped
     * separately through clearDisposable.
     */
    @Override
    public void detachView() {
        hostCallback = null;
        if (messageCacheMap != null && messageCacheMap.size() > 0) {
            messageCacheMap.clear();
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);

        if (emqHelper != null) {
            if (emqConnect) {
                emqHelper.sendHangup();
            }
            emqHelper.release();
        }

    }

    /**
     * Reports entering or leaving with request 6017 (type 0, the given action, and the anchor ID).
     * Action 1 starts playback, loads gifts, hands the room to the host and joins the group.
     * Action 2 quits the group and, if isAutoReconnect is set, asks the host to reconnect. On
     * error it only dismisses loading. A JSONException while building the body is swallowed.
     */
    public void enterLeave(LiveRoomDetail liveDetail, int action, boolean isAutoReconnect) {
        if (liveDetail == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("action", action);
            jsonObject.put("anchorId", liveDetail.lvbInfo.userId);
        } catch (JSONException e) {
        }
        okNetWork.requestInterface(jsonObject, 6017, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (action == 1) {

                    //开启流
                    ZegoManager manager = ZegoManager.getInstance();

                    String streamId = liveDetail.lvbInfo.channelId;
                    FrameLayout container = frameLayout;
                    if(manager.zegoEngine !=null && container != null){

                        StringUtils.logJoined("主动拉流====",streamId,"ZeGoManager");

                        if (container != null) {
                            // Clears the previous TextureView so re-entering the room leaves
                            // exactly one render view in the container.
                            container.removeAllViews();
                        }

                        TextureView view = new TextureView(container.getContext());
                        container.addView(view);
                        ZegoCanvas canvas = new ZegoCanvas(view);
                        canvas.viewMode = ZegoViewMode.ASPECT_FILL;

                        ZegoPlayerConfig config = new ZegoPlayerConfig();
                        // The stream is played with resource mode ONLY_L3 in the room ZegoManager
                        // already holds, and fills the view while keeping its aspect ratio.
                        config.resourceMode = ZegoStreamResourceMode.ONLY_L3;
                        config.roomID = manager.roomId;

                        manager.zegoEngine.startPlayingStream(streamId, canvas, config);

                        // The ID is recorded in ZegoManager's shared playing list, which is
                        // created here if it does not exist yet.
                        if (manager.playingStreamIds == null) {
                            manager.playingStreamIds = new ArrayList<>();
                        }
                        manager.playingStreamIds.add(streamId);
                    }
                    getGiftData();

                    if (hostCallback != null) {
                        hostCallback.onRoomDetailLoaded(liveDetail);
                        hostCallback.dismissLoading();
                    }
                    // The group is joined only after entry succeeds, so the opening chat lines
                    // follow the start of the stream.
                    joinGroup(liveDetail);

                } else if (action == 2) {
                    Log.d(TAG, "退出直播间成功");
                    quitGroup();
                    if (hostCallback != null && isAutoReconnect) {
                        hostCallback.onReconnecting();

                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (hostCallback != null) {
                    hostCallback.dismissLoading();
                }
            }
        });
    }

    /**
     * isFollow 1 sends watchAction 2, and any other value sends 1; for example isFollow 0 sends 1.
     * showLoading is called without a null check, so a view must be attached. The success toast
     * needs the mContext set by initAgora.
     */
    public void follow(int isFollow, int anchorId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("watchAction", isFollow == 1 ? 2 : 1);
            jsonObject.put("userIdTo", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hostCallback.showLoading();
        okNetWork.requestInterface(jsonObject, 3000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastHelper.showLongToast(mContext.getString(R.string.follow_success));

                if (hostCallback != null) {
                    hostCallback.dismissLoading();
                    hostCallback.onFollowed();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (hostCallback != null) {
                    hostCallback.dismissLoading();
                }
            }
        });
    }

    /**
     * Requests gift type 1 with request 3011, stores the parsed response and picks the quick gift.
     * Any failure in parsing or in loadGift is caught and printed, and request errors are shown as
     * a toast.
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
            public void onSuccess(JSONObject response) {
                String strJson = response.toString();
                try {
                    giftResponseBean = new Gson().fromJson(strJson, GiftResponseBean.class);
                    loadGift();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastHelper.showLongToast(error);
            }
        });


    }

    /**
     * Request 6016 is sent with the anchor ID and an empty noticeVersion. On success the detail is
     * stored before enterLeave, loadTask and loadWeekData run, because loadWeekData and the later
     * handlers read liveRoomDetail. A success or error that arrives after detach is dropped.
     */
    public void getRoomDetail(final LiveList2Bean anchor, boolean isAutoReconnect) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("anchorId", anchor.getUserId());
            jsonObject.put("noticeVersion", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okNetWork.requestInterface(jsonObject, 6016, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (hostCallback == null) {
                    return;
                }
                Log.d(TAG, "获取直播间详情成功! 主播ID = " + anchor.getUserId());
                String strJson = response.toString();
                LiveRoomDetail liveDetail = new Gson().fromJson(strJson, LiveRoomDetail.class);
                liveRoomDetail = liveDetail;
                // Publishes the current anchor's ID through a static field of
                // LiveVideoPageActivity.
                LiveVideoPageActivity.currentUserId = liveDetail.getLvbInfo().userId;



                enterLeave(liveDetail, 1, false);
                loadTask();
                loadWeekData();

                // Turns off paging in VerticalViewPager once a room has loaded.
                VerticalViewPager.setScroll(false);
            }

            @Override
            public void onError(int code, String error) {
                if (hostCallback == null) {
                    return;
                }
                // A non-zero error code calls onHostReady. The reconnect request is separate, so
                // code 0 with isAutoReconnect set still asks the host to reconnect.
                if (code != 0) {
                    if (hostCallback != null) {
                        hostCallback.onHostReady();
                    }
                }
                if (isAutoReconnect) {
                    hostCallback.onReconnecting();
                }
            }
        });
    }

    /**
     * Reports the charge record ID with request 6067. Both outcomes are only logged, and nothing
     * here depends on the result.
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
            public void onSuccess(JSONObject response) {
                Log.d(TAG, "上报已预览：" + chargeRecordId);
            }

            @Override
            public void onError(int code, String error) {
                StringBuilder sb = new StringBuilder("上报已预览出错：" + chargeRecordId +
                        "-code:" +
                        code +
                        "|");
                StringUtils.appendAndLog(sb, error, TAG);
            }
        });

    }

    /**
     * Must run before anything that reads mContext, such as follow or the billing disconnect
     * handler. The IM listener added here is removed in detachView.
     */
    public void initAgora(Context mContext) {
        this.mContext = mContext;

        ZegoManager.getInstance().stateListener = this;
        LogUtil.log("ZeGoManager", "设置直播监听");
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    /**
     * Joins the room's IM group through ImManager. Success and error code 10013 are handled the
     * same way: the success opening lines are posted and the rank is cleared. Any other error
     * posts only the failure line.
     */
    public void joinGroup(final LiveRoomDetail liveDetail) {

        ImManager.getInstance().joinGroup(liveDetail.lvbInfo.groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                Log.d(TAG, "加入直播间群成功! groupId = " + liveDetail.lvbInfo.groupId);
                sendInitMessage(true, liveDetail);
                if (hostCallback != null) {
                    hostCallback.onRankCleared();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    sendInitMessage(true, liveDetail);
                    if (hostCallback != null) {
                        hostCallback.onRankCleared();
                    }
                } else {
                    sendInitMessage(false, liveDetail);
                }
                Log.d(TAG, "加入直播间群失败! error:" + code + "-" + desc);


            }
        });
    }

    /**
     * Returns early once the like latch is set or before a room is loaded. It sends the record ID,
     * the anchor ID and num with request 6027. requestStop 1 sets the latch and any other value
     * leaves it unchanged; errors are ignored.
     */
    public void liveLikeNum(int num) {

        if (isUploadLike) {
            LogUtil.log(TAG, "不需要上传点赞数据");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (liveRoomDetail == null) {
                return;
            }

            jsonObject.put("lvbRecordId", liveRoomDetail.getLvbInfo().getRecordId());
            jsonObject.put("anchorId", liveRoomDetail.lvbInfo.getUserId());
            jsonObject.put("num", num);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        new ApiClient().requestInterface(jsonObject, 6027, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                int isStop = response.optInt("requestStop");
                isUploadLike = isStop == 1 ? true : isUploadLike;
                // While the like task is the active one (taskType 1), each accepted upload reloads
                // the tasks so its progress refreshes.
                if (taskType == 1) {
                    loadTask();
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    /**
     * Chooses the first quick-gift range whose max is above the user's gold, then passes the gift
     * with that ID to onGiftSent. For example, with ranges max 100 → gift 11 and max 1000 → gift
     * 12 and 250 gold, 100 is not above 250 but 1000 is, so gift 12 is picked. If the gold reaches
     * every max, giftId stays 0 and only a gift with ID 0 could match.
     */
    public void loadGift() {
        List<GiftBeanV2> giftList = giftResponseBean.getGiftList();
        int userGold = MyApplication.instance.getUserDataBean().getGold();
        int giftId = 0;

        for (int i = 0; i < giftResponseBean.getGiftQuickParam().size(); i++) {
            if (userGold < giftResponseBean.getGiftQuickParam().get(i).getMax()) {
                giftId = giftResponseBean.getGiftQuickParam().get(i).getGiftId();
                break;
            }
        }

        for (GiftBeanV2 gift : giftList) {
            if (gift.giftId == giftId) {
                if (hostCallback != null) {
                    hostCallback.onGiftSent(gift);
                }
                break;
            }
        }

    }

    /**
     * Loads the first page of 10 rooms of type 1 with request 6150 and removes the first entry
     * whose user is the current anchor. A non-empty result goes to onLiveListLoaded; an empty list
     * or a request error calls onRoomClosed. For example, a page holding only the current room
     * ends in onRoomClosed. liveRoomDetail must already be set.
     */
    public void loadLiveList() {
        try {
            if (hostCallback != null) {
                hostCallback.showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            new ApiClient().requestInterface(jsonObject, 6150, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {


                    String lvbListStr = response.optString("lvbList");
                    List<LiveList2Bean> list = new Gson().fromJson(lvbListStr, new TypeToken<List<LiveList2Bean>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUserId() == liveRoomDetail.lvbInfo.userId) {
                            list.remove(i);
                            break;
                        }
                    }
                    if (hostCallback != null) {
                        hostCallback.dismissLoading();
                        if (!list.isEmpty()) {
                            hostCallback.onLiveListLoaded(list);
                        } else {
                            hostCallback.onRoomClosed();
                        }
                    }

                }

                @Override
                public void onError(int code, String error) {
                    if (hostCallback != null) {
                        hostCallback.dismissLoading();
                        hostCallback.onRoomClosed();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when the user's sex is 0. Collects the two day tasks and the two week tasks by ID,
     * then picks the first one with isDraw 0 in the order like, watch time, send gift, 200-gold
     * gift, setting taskType 1 to 4 and its progress, target and reward. The response must contain
     * every ID the chain reaches. Errors are ignored.
     */
    public void loadTask() {
        if (MyApplication.instance.getUserDataBean().getSex() == 0) {
            return;
        }
        new ApiClient().requestInterface(new JSONObject(), 2105, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject dayTask = response.optJSONObject("dayTask");
                List<TaskListBean> dayTaskList = new Gson().fromJson(dayTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());
                JSONObject weekTask = response.optJSONObject("weekTask");
                List<TaskListBean> weekTaskList = new Gson().fromJson(weekTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());
                HashMap<Integer, TaskListBean> map = new HashMap<Integer, TaskListBean>();
                for (TaskListBean taskListBean : dayTaskList) {
                    if (taskListBean.getTaskId() == TASK_LIKE || taskListBean.getTaskId() == TASK_LIVE_TIME) {
                        map.put(taskListBean.getTaskId(), taskListBean);
                    }
                }
                for (TaskListBean taskListBean : weekTaskList) {
                    if (taskListBean.getTaskId() == TASK_SEND_GIFT || taskListBean.getTaskId() == TASK_SEND_200_GOLD_GIFT) {
                        map.put(taskListBean.getTaskId(), taskListBean);
                    }
                }
                if (map.get(TASK_LIKE).getIsDraw() == 0) {
                    taskType = 1;
                    TaskListBean taskListBean = map.get(TASK_LIKE);
                    taskProgress = taskListBean.getAccomplishNum();
                    totalProgress = taskListBean.getNeededNum();
                    taskExp = taskListBean.getRewardExp();
                    if (hostCallback != null) {
                        hostCallback.onPkScoreUpdated(totalProgress, taskProgress, taskType, taskExp);
                    }
                } else if (map.get(TASK_LIVE_TIME).getIsDraw() == 0) {
                    taskType = 2;
                    TaskListBean taskListBean = map.get(TASK_LIVE_TIME);
                    totalProgress = taskListBean.getNeededNum();
                    taskProgress = taskListBean.getAccomplishNum();
                    taskExp = taskListBean.getRewardExp();
                    if (hostCallback != null) {
                        hostCallback.onPkScoreUpdated(totalProgress, taskProgress, taskType, taskExp);
                    }
                    loadLookLiveTime();
                } else if (map.get(TASK_SEND_GIFT).getIsDraw() == 0) {
                    taskType = 3;
                    taskProgress = map.get(TASK_SEND_GIFT).getAccomplishNum();
                    totalProgress = map.get(TASK_SEND_GIFT).getNeededNum();
                    taskExp = map.get(TASK_SEND_GIFT).getRewardExp();
                    if (hostCallback != null) {
                        hostCallback.onPkScoreUpdated(totalProgress, taskProgress, taskType, taskExp);
                    }
                } else if (map.get(TASK_SEND_200_GOLD_GIFT).getIsDraw() == 0) {
                    taskType = 4;
                    taskProgress = map.get(TASK_SEND_200_GOLD_GIFT).getAccomplishNum();
                    totalProgress = map.get(TASK_SEND_200_GOLD_GIFT).getNeededNum();
                    taskExp = map.get(TASK_SEND_200_GOLD_GIFT).getRewardExp();
                    if (hostCallback != null) {
                        hostCallback.onPkScoreUpdated(totalProgress, taskProgress, taskType, taskExp);
                    }
                } else {
                    // With every task claimed, type 5 is sent together with whatever progress
                    // values the previous load left behind.
                    taskType = 5;
                    if (hostCallback != null) {
                        hostCallback.onPkScoreUpdated(totalProgress, taskProgress, taskType, taskExp);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * Requests the type-2 ranking for the current anchor with request 3016 and hands the parsed
     * list to the host. It reads liveRoomDetail, so it must run after the room detail is stored.
     */
    public void loadWeekData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2);
            jsonObject.put("anchorId", liveRoomDetail.lvbInfo.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 3016, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String rankListStr = response.optString("rankList");
                List<LiveRankBean> list = new Gson().fromJson(rankListStr, new TypeToken<List<LiveRankBean>>() {
                }.getType());
                if (hostCallback != null) {
                    hostCallback.onRankListLoaded(list);
                }

            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    /**
     * StreamListener callback: a login success tells the host to stop the room stream.
     */
    @Override
    public void loginSuccess() {

        if (hostCallback != null) {
            hostCallback.stopRoomStream();
        }

    }

    /**
     * Routes one group message by its custom type. Types with no case are ignored. The cases that
     * return when the host is detached have the same effect as break, since nothing follows the
     * switch.
     */
    public void onGroupCustomMessage(int customMsgType, ImLvbItem item) {
        switch (customMsgType) {
            case 2:
                LogUtil.log(TAG, "onGroupCustomMessage 系统消息");

                if (item != null) {
                    addToChatList(item);
                }

                break;
            case 4:
                if (hostCallback == null) {
                    return;
                }
                // liveManager sees the item before its type is changed to 2 for the chat list, and
                // the same object is then queued for the chat.
                hostCallback.liveManager(item);
                item.setGroup_custom_type(2);
                addToChatList(item);
                break;

            case 201:
                LogUtil.log(TAG, "付费直播开始");
                if (hostCallback != null) {
                    if (liveRoomDetail != null) {
                        // A paid session has started: the new charge terms are copied into the
                        // room, and hasPay is reset to 0 so the viewer has to pay for this new
                        // charge record.
                        liveRoomDetail.isChargeLvb = 1;
                        liveRoomDetail.lvbChargeInfo.chargeType = item.getChargeType();
                        liveRoomDetail.lvbChargeInfo.chargeRecordId = item.getChargeRecordId();
                        liveRoomDetail.lvbChargeInfo.chargePrice = item.getChargePrice();
                        liveRoomDetail.lvbChargeInfo.previewTime = item.getPreviewTime();
                        liveRoomDetail.lvbChargeInfo.hasPay = 0;

                    }

                    hostCallback.onShareReceived(item);
                }

                break;
            case 202:
                LogUtil.log(TAG, "付费直播结束");
                if (hostCallback != null) {
                    // Billing stops only for charge type 2 when the message's charge record
                    // matches the running session; a different record is only logged. The room is
                    // then marked with isChargeLvb 2.
                    if (item.getChargeType() == 2) {
                        if (emqHelper != null) {
                            if (emqHelper.chargeRecordId == item.getChargeRecordId()) {
                                Log.d(TAG, "当前ChargeRecordId吻合，停止计费");
                                stopEmq();
                            } else {
                                Log.d(TAG, "当前chargeRecordId = " + emqHelper.chargeRecordId + " 消息中chargeRecordId = " + item.getChargeRecordId());
                            }
                        }
                    }
                    hostCallback.onGuardReceived(item);
                    if (liveRoomDetail != null) {
                        liveRoomDetail.isChargeLvb = 2;
                    }

                    hostCallback.onMuteToggled(true);
                }
                break;
            case 19:
                // Retyped to 2 for the chat list and added there, then execution falls into case 6
                // so the same item also triggers the join handling.
                item.setGroup_custom_type(2);
                int action = item.getAction();
                if (hostCallback != null) {
                    hostCallback.onPageChanged(action);
                }
                addToChatList(item);
                // falls through to the join notice
            case 6:
                //其他人加入直播间
                LogUtil.log(TAG, "onGroupCustomMessage 加入直播间:用户ID-->" + item.getUserId());
                if (hostCallback != null) {
                    hostCallback.otherJoinLive(1, item);
                }

                break;
            case 7:
                //其他人退出直播间
                LogUtil.log(TAG, "onGroupCustomMessage 退出直播间:用户ID-->" + item.getUserId());
                if (hostCallback != null) {
                    hostCallback.otherJoinLive(2, item);
                }
                break;
            case 3://弹幕
                if (hostCallback == null) {
                    return;
                }
                hostCallback.bulletContent(item);
                break;
            case 1:
                LogUtil.log(TAG, "onGroupCustomMessage 送礼消息:礼物ID-->" + item.getGift_custom_id());
                if (hostCallback != null) {
                    hostCallback.onFollowReceived(item);
                }
                break;
            case 0:
            case 9904:
                if (item != null) {
                    addToChatList(item);
                }

                break;
            case 27:
                if (hostCallback == null) {
                    return;
                }
                // A kick applies only when the message's channel ID equals this room's non-empty
                // channel ID, so kick messages for other rooms are ignored.
                if (liveRoomDetail == null || liveRoomDetail.lvbInfo == null || TextUtils.isEmpty(liveRoomDetail.lvbInfo.channelId)) {
                    return;
                }
                if (liveRoomDetail.lvbInfo.channelId.equals(item.getChannelId())) {
                    hostCallback.onKicked();
                }
                break;
            case 5:
                if (hostCallback != null) {
                    hostCallback.onAudienceCountChanged(item.getCustom_msg_usercount());
                }

                break;
        }
    }

    /**
     * Only the first frame of this room's own channel is passed on to onBanned. It reads
     * liveRoomDetail, so it expects a room to be loaded.
     */
    @Override
    public void onPlayerRecvVideoFirstFrame(String streamId) {
        if (!streamId.equals(liveRoomDetail.lvbInfo.channelId)) {
            return;
        }
        if (hostCallback != null) {
            hostCallback.onBanned();
        }
    }

    @Override
    public void onPlayerQuality(int quality) {

    }

    @Override
    public void onPlayerStateUpdate(String streamId, ZegoPlayerState state, int errorCode, JSONObject extendedData) {

    }

    @Override
    public void onPublisherQuality(int quality) {

    }

    @Override
    public void onPublisherStateUpdate(String streamId, ZegoPublisherState state, int errorCode, JSONObject extendedData) {

    }


    /**
     * Drops every message until a room with a group ID is loaded. After that, only messages whose
     * group ID equals the room's are cached and dispatched; messages for other groups, or with an
     * empty group ID, are ignored.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        if (liveRoomDetail == null || TextUtils.isEmpty(liveRoomDetail.lvbInfo.groupId))
            return;
        if (msg != null && !TextUtils.isEmpty(msg.getGroupID()) && msg.getGroupID().equals(liveRoomDetail.lvbInfo.groupId)) {
            messageCacheMap.put(msg.getMsgID(), msg);
            handlerGroupMessage(msg);
        }
    }


    /**
     * showLoading runs without a null check, so a view must be attached. Request 6066 pays for the
     * charge record. On success it stores the new gold and sets hasPay to 1. live_type 2 starts a
     * billing session and waits for its login before starting the view; any other type starts it
     * at once. On error, code -6000 calls onNotEnoughGold and every other code calls onLiveEnded,
     * each after a toast.
     */
    public void payTollLive(int live_type, int chargeRecordId) {
        hostCallback.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 6066, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (hostCallback != null) {
                    hostCallback.dismissLoading();
                    int userGold = response.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    int chargeApplyRecordId = response.optInt("chargeApplyRecordId");
                    liveRoomDetail.lvbChargeInfo.hasPay = 1;
                    if (live_type == 2) {
                        initEmqHelper(chargeRecordId, chargeApplyRecordId);
                    } else {
                        if (hostCallback != null) {
                            hostCallback.onLiveStarted();
                            hostCallback.onMuteToggled(true);
                        }
                    }

                }

            }

            @Override
            public void onError(int code, String error) {
                showError(error);

                if (hostCallback != null) {
                    hostCallback.dismissLoading();
                    if (code == -6000) {
                        hostCallback.onNotEnoughGold();
                    } else {
                        hostCallback.onLiveEnded();
                    }

                }
            }
        });
    }

    public void quitGroup() {

        // Leaves the room's IM group with no callback, so the result is not observed.
        // liveRoomDetail must be set.
        ImManager.getInstance().quitGroup(liveRoomDetail.lvbInfo.groupId, null);

    }

    /**
     * Always posts, even when already on the main thread, so the task runs on a later pass of the
     * main loop rather than inline.
     */
    public void runOnUiThread(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /**
     * Sends one unit of the gift with request 7001. On success it stores the new gold, reloads
     * tasks for gift progress and reloads gifts, so the quick gift is chosen again for the reduced
     * gold. On error it passes the anchor ID as a string to AppUtils.setAppMode; that step and
     * dismissing loading both happen only while a view is attached.
     */
    public void sendGift(int anchorId, int giftPrice, int giftId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("userIdTo", anchorId);
            jsonObject.put("gold", giftPrice);
            jsonObject.put("count", 1);
            jsonObject.put("giftId", giftId);

            hostCallback.showLoading();
            okNetWork.requestInterface(jsonObject, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    int gold = response.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(gold);
                    if (hostCallback != null) {
                        hostCallback.dismissLoading();
                    }
                    loadTask();

                    getGiftData();
                }

                @Override
                public void onError(int code, String error) {

                    if (hostCallback != null) {
                        AppUtils.setAppMode(String.valueOf(anchorId));

                        hostCallback.dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The limit is 1024 UTF-8 bytes, not characters: 400 characters of three bytes each make 1200
     * bytes and are rejected with a toast. A null message makes getBytes throw, which is caught,
     * so nothing is sent. Valid messages are posted as a ZegoV2SendTask to mHandler and sent later
     * on that handler's thread.
     */
    public void sendGroupCustomMessage(String message, int msgType, JSONObject params) {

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
            mHandler = new Handler();
        }
        mHandler.post(new ZegoV2SendTask(this, message, msgType, params));
    }

    /**
     * The text goes in as an English system line with type 2 and is handed to a
     * VideoLiveZegoV2GroupMessageTask, which runs on the main thread.
     */
    public void sendLocalGroupMessage(String msgContent) {


        ImLvbItem item = new ImLvbItem();
        item.setGroup_custom_type(2);
        item.setSystem_text_en(msgContent);
        runOnUiThread(new VideoLiveZegoV2GroupMessageTask(this, item));
    }

    /**
     * The content is sent as custom type 0 with null params.
     */
    public void sendMessage(String msgContent, int msgType) {
        sendGroupCustomMessage(msgContent, 0, null);

    }

    /**
     * Request 6020 returns the free counts and prices first. Type 2 uses freeOrdinaryNum and
     * ordinaryPrice; every other type uses freeAllLvbNum and allLvbPrice. A free count above 0
     * sends gold 0. For example, type 1 with freeAllLvbNum 0 and allLvbPrice 50 calls
     * sendLvPersonal with gold 50. Errors are ignored.
     */
    public void sendPersonal(int type, String content, int anchorId) {
        new ApiClient().requestInterface(new JSONObject(), 6020, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (type == 2) {
                    int freeOrdinaryNum = response.optInt("freeOrdinaryNum");
                    if (freeOrdinaryNum > 0) {
                        sendLvPersonal(type, content, 0, anchorId);
                    } else {
                        int ordinaryPrice = response.optInt("ordinaryPrice");
                        sendLvPersonal(type, content, ordinaryPrice, anchorId);
                    }
                } else {
                    int freeAllLvbNum = response.optInt("freeAllLvbNum");
                    if (freeAllLvbNum > 0) {
                        sendLvPersonal(type, content, 0, anchorId);
                    } else {
                        int ordinaryPrice = response.optInt("allLvbPrice");
                        sendLvPersonal(type, content, ordinaryPrice, anchorId);
                    }
                }

            }

            @Override
            public void onError(int code, String error) {
            }
        });


    }

    /**
     * The container is read only when enterLeave succeeds with action 1, so it must be set before
     * entering the room.
     */
    public void setContainer(FrameLayout container) {
        this.frameLayout = container;

    }

    /**
     * Acts only while connected. Clearing the flag afterwards stops detachView from sending a
     * second hangup, but detachView still calls release again on the same helper.
     */
    public void stopEmq() {
        if (emqConnect) {
            emqHelper.sendHangup();
            emqHelper.release();
            emqConnect = false;
        }
    }


    public void attachView(LiveHostCallback view) {
        this.hostCallback = view;
    }

    /**
     * Sends as custom type 0 through the send task that also carries gift_type.
     */
    public void sendMessage(String message, int msgType, int gift_type) {
        sendGroupCustomMessage(message, 0, null, gift_type);
    }

    /**
     * Malformed paramsJson is rethrown as an unchecked exception instead of being skipped.
     */
    public void sendMessage(String message, int msgType, String paramsJson) {
        try {
            sendGroupCustomMessage(message, msgType, new JSONObject(paramsJson));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same 1024-byte limit and the same handler setup as the three-argument overload, but
     * posts a ZegoV2SendWithExtraTask that also carries gift_type.
     */
    public void sendGroupCustomMessage(String message, int msgType, JSONObject params, int gift_type) {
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
            mHandler = new Handler();
        }
        mHandler.post(new ZegoV2SendWithExtraTask(this, message, msgType, params, gift_type));
    }

    /**
     * Works like the single-gift overload, except that the count sent to request 7001 is giftCount
     * instead of 1.
     */
    public void sendGift(int anchorId, int giftPrice, int giftId, int giftCount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("userIdTo", anchorId);
            jsonObject.put("gold", giftPrice);
            jsonObject.put("count", giftCount);
            jsonObject.put("giftId", giftId);

            hostCallback.showLoading();
            okNetWork.requestInterface(jsonObject, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    int gold = response.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(gold);
                    if (hostCallback != null) {
                        hostCallback.dismissLoading();
                    }
                    loadTask();

                    getGiftData();
                }

                @Override
                public void onError(int code, String error) {

                    if (hostCallback != null) {
                        AppUtils.setAppMode(String.valueOf(anchorId));

                        hostCallback.dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContainer(TextureView view) {
    }
}
