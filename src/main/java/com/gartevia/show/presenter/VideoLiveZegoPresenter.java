/*
 * Drives the audience side of a Zego-played live room. getRoomDetail fetches the room and stores
 * it in liveRoomDetail, which most later calls read. It then calls enterLeave, whose success
 * starts playback into playView, loads gifts, notifies the view and joins the room's IM group.
 * Group messages arrive through onRecvNewMessage and are routed by custom type to the attached
 * LiveAudienceCallback, always through null checks, since detachView can clear it at any time.
 * initAgora must run first, because it stores the context and registers the listeners.
 * setContainer must run before entering. Task progress, gift sending, private messages and
 * paid-live billing through EmqHelper share the cached user gold in MyApplication.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.gartevia.show.bean.LiveRankBean;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.bean.TaskListBean;
import com.gartevia.show.view.VerticalViewPager;

import app.view.LiveAudienceCallback;
import app.mvp.MvpPresenter;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.im2.VideoLiveZegoGroupMessageTask;
import app.im2.ZegoGroupMessageRunnable;
import app.zego.EmqHelper;
import app.zego.ZegoManager;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the IM SDK's advanced message listener so initAgora can register it and group messages
 * reach onRecvNewMessage. Implements ZegoManager.StreamListener so it can be set as the Zego
 * manager's state listener.
 */
public class VideoLiveZegoPresenter extends V2TIMAdvancedMsgListener implements MvpPresenter, ZegoManager.StreamListener {
    /**
     * Shared client for most requests. liveLikeNum, loadLiveList, loadTask, loadWeekData and the
     * private-message calls create a fresh ApiClient per call instead.
     */
    private ApiClient okNetWork;
    /**
     * Becomes null after detachView, so async callbacks check it before touching the UI. follow,
     * both sendGift overloads and payTollLive call showLoading without a check, so they need an
     * attached view.
     */
    private LiveAudienceCallback view;
    /**
     * Set only in getGiftData's success callback; loadGift reads it and expects it to be filled.
     */
    private GiftResponseBean giftResponseBean;
    /**点赞标志*/
    private boolean isUploadLike = false;
    //任务类型
    private int taskType;
    /**
     * taskProgress, totalProgress and taskExp are copied from the chosen task. When taskType
     * becomes 5 they keep the values of the previous pick.
     */
    private int taskProgress;
    private int totalProgress;
    private int taskExp;
    /**赠送礼物*/
    public static final int TASK_SEND_GIFT = 20002;
    /**赠送200金币礼物*/
    public static final int TASK_SEND_200_GOLD_GIFT = 20003;
    /**直播时长*/
    public static final int TASK_LIVE_TIME = 10004;
    /**直播点赞*/
    public static final int TASK_LIKE = 10005;
    /**
     * Keyed by IM message ID, so a repeated ID replaces the earlier entry. Only messages of the
     * current room's group are stored, and detachView empties it.
     */
    private HashMap<String, V2TIMMessage> messageCacheMap =new HashMap<>();
    /**
     * Render target handed to ZegoManager.startPlayingWithView when entering succeeds; set through
     * setContainer.
     */
    private TextureView playView;
    /**
     * True between the EMQ helper's onLoginSuccess and either onDisconnect or stopEmq. detachView
     * and stopEmq send a hangup only while it is set.
     */
    private boolean emqConnect=false;
    public String TAG = getClass().getSimpleName();
    /**
     * 房关信息
     */
    public LiveRoomDetail liveRoomDetail;
    /**
     * Non-null while the 10-second watch-time poll runs. loadLookLiveTime refuses to start a
     * second poll, and clearDisposable stops it.
     */
    private Disposable lookLiveDisposable;
    /**
     * Created lazily on the main looper by runOnUiThread.
     */
    public Handler mainHandler;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls sendGroupCustomMessage. That thread must have a Looper.
     */
    private Handler mHandler;
    /**
     * One helper per paid session, created by initEmqHelper after a payMode 2 payment succeeds.
     */
    private EmqHelper emqHelper;
    /**
     * Passed through unchanged to view.onRoomDetailReady when entering the room succeeds.
     */
    public ViewGroup container;

    /**
     * Stored by initAgora; follow's success toast and the EMQ disconnect messages read strings
     * from it.
     */
    private Context mContext;

    public VideoLiveZegoPresenter() {
        okNetWork = new ApiClient();
    }

    /**
     * Casts blindly, so an object that is not a LiveAudienceCallback throws ClassCastException
     * here.
     */
    @Override
    public void attachView(Object view) {
        this.view = (LiveAudienceCallback) view;
    }

    public void attachView(LiveAudienceCallback view) {
        this.view = view;
    }

    /**
     * Stops the watch-time poll and nulls the handle, so a later live-time task can start a new
     * one.
     */
    public void clearDisposable(){
        if (lookLiveDisposable != null){
            lookLiveDisposable.dispose();
            lookLiveDisposable = null;
        }
    }

    /**
     * Clearing view first makes any request still in flight skip its UI work. The IM listener is
     * unregistered so messages for the old room stop arriving.
     */
    @Override
    public void detachView() {
        view = null;
        if (messageCacheMap != null && messageCacheMap.size() > 0){
            messageCacheMap.clear();
        }

        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);

        if (emqHelper != null){
            // A hangup is sent only on a live billing connection. The helper is released either
            // way.
            if (emqConnect)
                emqHelper.sendHangup();
            emqHelper.release();
        }
    }

    /**
     * action 1 means enter and action 2 means leave, as the success branch handles them. The
     * request 6017 carries type 0, the action and the anchor's user ID. Any other action value
     * does nothing on success, and on error only the loading indicator is dismissed. A null room
     * returns before any request is made.
     */
    public void enterLeave(LiveRoomDetail liveRoomDetail,int action,final boolean isLeaveOut) {
        if(liveRoomDetail==null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("action", action);
            jsonObject.put("anchorId", liveRoomDetail.lvbInfo.userId);
        } catch (JSONException e) {
        }
        okNetWork.requestInterface(jsonObject, 6017, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {

                // On entering, playback starts before the view is told the room is ready, and the
                // IM group is joined last. Group messages are therefore accepted only after the
                // room detail is stored.
                if (action==1){
                    ZegoManager.getInstance().startPlayingWithView(liveRoomDetail.lvbInfo.channelId,playView);
                    getGiftData();
                    if (view != null){
                        view.onRoomDetailReady(liveRoomDetail,container);
                        view.dismissLoading();
                    }
                    joinGroup(liveRoomDetail);
                }
                else if (action==2){
                    Log.d(TAG,"退出直播间成功");
                    // Leaving quits the IM group before the view is asked to reconnect. The view
                    // is asked only when isLeaveOut is true.
                    quitGroup();
                    if (view!=null&&isLeaveOut)
                        view.onReconnecting();
                }

            }

            @Override
            public void onError(int code, String error) {
                if (view != null){
                    view.dismissLoading();
                }
            }
        });
    }

    /**
     * 关注主播
     * @param watchAction
     * @param userIdTo
     */
    public void follow(int watchAction,int userIdTo) {
        // Sends the toggled state: watchAction 1 goes out as 2, and any other value goes out as 1.
        // For example, follow(1, 88) posts watchAction 2 with userIdTo 88.
        JSONObject json = new JSONObject();

        try {
            json.put("watchAction",watchAction == 1?2:1);
            json.put("userIdTo", userIdTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        okNetWork.requestInterface(json, 3000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                // Reads mContext, so initAgora must have run before a follow succeeds.
                ToastHelper.showLongToast(mContext.getString(R.string.follow_success));
                if (view != null){
                    view.dismissLoading();
                    view.onFollowed();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null){
                    view.dismissLoading();
                }
            }
        });

    }

    /**
     * Requests the type-1 gift list with request 3011, then lets loadGift pick the quick gift.
     * Parse errors and failures inside loadGift are caught and printed; request errors are shown
     * as a toast.
     */
    public void getGiftData(){

        JSONObject json = new JSONObject();
        try {
            json.put("giftType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(json,3011, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                try {
                    giftResponseBean = new Gson().fromJson(jsonDecode.toString(),GiftResponseBean.class);
                    loadGift();
                }catch (Exception e){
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
     * Asks for the anchor's room detail with request 6016, sending an empty noticeVersion. If the
     * view is already detached, the result is dropped and liveRoomDetail is left unchanged.
     */
    public void getRoomDetail(LiveList2Bean liveList2Bean,boolean isSwitchBySlide) {
        JSONObject json = new JSONObject();
        try {
            json.put("anchorId", liveList2Bean.getUserId());
            json.put("noticeVersion", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(json, 6016, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                if (view == null){
                    return;
                }
                Log.d(TAG,"获取直播间详情成功! 主播ID = "+liveList2Bean.getUserId());
                // Replaces the shared room detail that enterLeave, loadWeekData, quitGroup, the
                // message filter and the payment code all read.
                liveRoomDetail = new Gson().fromJson(jsonDecode.toString(), LiveRoomDetail.class);
                int userId = liveRoomDetail.getLvbInfo().userId;
                // Entering and loading tasks and ranks all start only after liveRoomDetail is
                // assigned, because each of them reads it.
                enterLeave(liveRoomDetail,1,false);
                loadTask();
                loadWeekData();
                // Vertical room swiping is disabled on both the success and the error path.
                VerticalViewPager.setScroll(false);
            }

            @Override
            public void onError(int code, String error) {
                if (view == null){
                    return;
                }
                // Any nonzero error code posts EventBus event 1010, saying the listed room has
                // closed and the next one should be used.
                if (code != 0){
                    EventBusBean event = new EventBusBean("直播间列表中的直播间已关播。切换到下一个直播间", 1010);
                    EventBus.getDefault().post(event);
                }
                // Only a switch caused by sliding asks the view to reconnect; other callers get no
                // view call here.
                if (isSwitchBySlide){
                    view.onReconnecting();
                }
                VerticalViewPager.setScroll(false);
            }
        });
    }

    /**
     * 上报已预览
     * @param chargeRecordId
     */
    public void hasPreviewed(final int chargeRecordId){
        // Reports to the server, with request 6067, that the preview for this charge record was
        // watched. The outcome is only logged.
        JSONObject json = new JSONObject();
        try {
            json.put("chargeRecordId", chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(json, 6067, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                Log.d(TAG,"上报已预览："+chargeRecordId);
            }

            @Override
            public void onError(int code, String error) {
                Log.d(TAG,"上报已预览出错："+chargeRecordId+"-code:"+code+"|"+error);
            }
        });
    }

    /**
     * 存储初始化参数
     *
     * @param applicationContext
     */
    public void initAgora(Context applicationContext) {
        // Sets the Zego manager's state listener and adds the IM advanced message listener.
        // detachView removes only the IM listener.
        this.mContext = applicationContext;

        ZegoManager.getInstance().stateListener = this;

        LogUtil.log("ZeGoManager","设置直播监听");

        /**
         * 设置监听
         */
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    /**
     * IM error code 10013 is handled exactly like success: the init messages are sent and the rank
     * is cleared. Any other error only shows the local failure notice.
     */
    public void joinGroup(LiveRoomDetail liveRoomDetail) {
        ImManager.getInstance().joinGroup(liveRoomDetail.lvbInfo.groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"加入直播间群成功! groupId = "+liveRoomDetail.lvbInfo.groupId);
                sendInitMessage(true, liveRoomDetail);
                if (view != null){
                    view.onRankCleared();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10013){
                    sendInitMessage(true, liveRoomDetail);
                    if (view != null){
                        view.onRankCleared();
                    }
                }else {
                    sendInitMessage(false, liveRoomDetail);
                }

                Log.d(TAG,"加入直播间群失败! error:"+code +"-"+desc);
            }
        });
    }

    /**
     * When joined, the room notice is parsed as JSON and its "en" text is shown locally if
     * present. A join message of custom type 6 is then sent to the group, followed by a local
     * success line. Any exception in this sequence is only logged.
     */
    private void sendInitMessage(boolean isJoined, LiveRoomDetail liveRoomDetail) {
        try {
            if (isJoined) {
                String notice;
                if (liveRoomDetail.lvbNotice != null) {
                    try {
                        // optString returns an empty string when the "en" key is missing, so no
                        // notice line is shown.
                        notice = new JSONObject(liveRoomDetail.lvbNotice.notice).optString("en");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        notice = "";
                    }
                } else {
                    notice = "";
                }
                if (!TextUtils.isEmpty(notice) && !TextUtils.isEmpty(notice)) {
                    sendLocalGroupMessage(notice);
                }
                JSONObject extra = new JSONObject();
                // Ride data is attached only when both the ride ID is nonzero and an image is
                // present. Otherwise the join message carries an empty extra.
                if (liveRoomDetail.getRideId() != 0 && !TextUtils.isEmpty(liveRoomDetail.getRideImage())) {
                    extra.put("custom_rideId", liveRoomDetail.getRideId());
                    extra.put("custom_rideImg", liveRoomDetail.getRideImage());
                }
                sendGroupCustomMessage("", 6, extra);
                sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
            } else {
                sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e.toString());
        }
    }

    /**
     * 主播点赞数量
     */
    public void liveLikeNum(int newNum) {
        // Uploading stops for good once the server set requestStop. Without a loaded room nothing
        // is sent.
        if (isUploadLike){
            LogUtil.log(TAG,"不需要上传点赞数据");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            if (liveRoomDetail == null){
                return;
            }
            json.put("lvbRecordId", liveRoomDetail.getLvbInfo().getRecordId());
            json.put("anchorId", liveRoomDetail.getLvbInfo().getUserId());
            json.put("num", newNum);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked rather than ignored as elsewhere.
            throw new RuntimeException(e);
        }
        new ApiClient().requestInterface(json, 6027, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                // optInt returns 0 for a missing field, so uploads continue unless the server
                // explicitly sends 1.
                isUploadLike = jsonDecode.optInt("requestStop") == 1;
                // Tasks are reloaded only while the like task is the current one, so its progress
                // display follows the new like count.
                if (taskType == 1)loadTask();// 点赞任务
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Scans the quick-gift brackets in order and takes the first whose max is above the user's
     * gold. With brackets {max 100, gift 7} and {max 1000, gift 9} and 500 gold, the first bracket
     * fails (500 < 100 is false) and the second gives gift 9. If no bracket matches, giftId stays
     * 0 and only a gift with ID 0 would be reported.
     */
    public void loadGift(){
        List<GiftBeanV2> listGift =  giftResponseBean.getGiftList();
        int giftId = 0;
        int userGold = MyApplication.instance.getUserDataBean().getGold();

        for (int i = 0; i < giftResponseBean.getGiftQuickParam().size(); i++) {
            if ( userGold < giftResponseBean.getGiftQuickParam().get(i).getMax()){
                giftId = giftResponseBean.getGiftQuickParam().get(i).getGiftId();
                break;
            }
        }

        // Only the first gift with the matching ID is sent to the view. If the list has no match,
        // the view is not called.
        for (GiftBeanV2 gift: listGift) {
            if (gift.giftId  ==   giftId){
                if (view != null){
                    view.onQuickGiftLoaded(gift);
                }
                break;
            }
        }
    }

    /**
     * 加载直播列表数据
     */
    public void loadLiveList() {
        // Loads page 1 with 10 rooms of type 1 using request 6150, then removes the current
        // anchor's room so the result offers only other rooms.
        try {
            if (view != null){
                view.showLoading();
            }
            JSONObject json = new JSONObject();
            json.put("pageNum", 1);
            json.put("pageSize", 10);
            json.put("type", 1);
            new ApiClient().requestInterface(json, 6150, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonDecode) {
                    String lvbListString = jsonDecode.optString("lvbList");
                    List<LiveList2Bean> liveList2Beans = new Gson().fromJson(lvbListString, new TypeToken<List<LiveList2Bean>>() {
                    }.getType());
                    for (int i=0;i<liveList2Beans.size();i++){
                        // Only the first entry for the current anchor is removed. This needs
                        // liveRoomDetail to be loaded.
                        if (liveList2Beans.get(i).getUserId()==liveRoomDetail.lvbInfo.userId){
                            liveList2Beans.remove(i);
                            break;
                        }
                    }
                    if (view != null) {
                        view.dismissLoading();
                        // An empty list, including one that held only the current room, is
                        // reported as the room being closed.
                        if (!liveList2Beans.isEmpty()){
                            view.onLiveListLoaded(liveList2Beans);
                        }else {
                            view.onRoomClosed();
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (view != null){
                        view.dismissLoading();
                        view.onRoomClosed();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载任务列表
     */
    public void loadTask() {
        // Users whose sex value is 0 get no task data and no task display.
        if (MyApplication.instance.getUserDataBean().getSex() == 0 ){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // Request 2105 with an empty body. The response carries daily tasks under dayTask.task and
        // weekly tasks under weekTask.task.
        new ApiClient().requestInterface(jsonObject, 2105, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                JSONObject dayTask =  jsonDecode.optJSONObject("dayTask");
                List<TaskListBean> taskListBeans = new Gson().fromJson(dayTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());

                JSONObject weekTask =  jsonDecode.optJSONObject("weekTask");

                List<TaskListBean> weekTaskList = new Gson().fromJson(weekTask.optString("task"), new TypeToken<List<TaskListBean>>() {
                }.getType());

                // Only the like and live-time tasks are taken from the daily list, and only the
                // two gift tasks from the weekly list. A repeated task ID keeps the later entry.
                Map<Integer, TaskListBean> taskListBeanMap = new HashMap<>();
                for (TaskListBean taskListBean : taskListBeans) {
                    if (taskListBean.getTaskId() == TASK_LIKE || taskListBean.getTaskId() == TASK_LIVE_TIME){
                        taskListBeanMap.put(taskListBean.getTaskId(),taskListBean);
                    }
                }
                for (TaskListBean taskListBean : weekTaskList) {
                    if (taskListBean.getTaskId() == TASK_SEND_GIFT || taskListBean.getTaskId() == TASK_SEND_200_GOLD_GIFT){
                        taskListBeanMap.put(taskListBean.getTaskId(),taskListBean);
                    }
                }

                // The first task with isDraw 0 wins, checked in this order: like, live time, send
                // gift, 200-gold gift. For example, a like task with isDraw 1 and a live-time task
                // with isDraw 0 give taskType 2 and start the watch-time poll. Each task that is
                // checked must be in the response.
                if (taskListBeanMap.get(TASK_LIKE).getIsDraw() == 0){
                    taskType = 1;
                    TaskListBean taskListBean = taskListBeanMap.get(TASK_LIKE);
                    taskProgress = taskListBean.getAccomplishNum();
                    totalProgress = taskListBean.getNeededNum();
                    taskExp = taskListBean.getRewardExp();
                    if (view != null){
                        view.onPkScoreUpdated(totalProgress,taskProgress , taskType,taskExp);
                    }

                }else if (taskListBeanMap.get(TASK_LIVE_TIME).getIsDraw() == 0) {
                    taskType = 2;
                    TaskListBean taskListBean = taskListBeanMap.get(TASK_LIVE_TIME);

                    totalProgress = taskListBean.getNeededNum();
                    taskProgress = taskListBean.getAccomplishNum();
                    taskExp = taskListBean.getRewardExp();

                    if (view != null){
                        view.onPkScoreUpdated(totalProgress,taskProgress , taskType,taskExp);
                    }
                    // Only the live-time task starts polling. The guard in loadLookLiveTime keeps
                    // the repeated calls from this branch from starting more than one poll.
                    loadLookLiveTime();
                }else if (taskListBeanMap.get(TASK_SEND_GIFT).getIsDraw() == 0) {
                    taskType = 3;

                    TaskListBean taskListBean = taskListBeanMap.get(TASK_SEND_GIFT);

                    totalProgress = taskListBean.getNeededNum();
                    taskProgress = taskListBean.getAccomplishNum();
                    taskExp = taskListBean.getRewardExp();

                    if (view != null){
                        view.onPkScoreUpdated(totalProgress,taskProgress , taskType,taskExp);
                    }

                }else if (taskListBeanMap.get(TASK_SEND_200_GOLD_GIFT).getIsDraw() == 0){
                    taskType = 4;
                    TaskListBean taskListBean = taskListBeanMap.get(TASK_SEND_200_GOLD_GIFT);

                    totalProgress = taskListBean.getNeededNum();
                    taskProgress = taskListBean.getAccomplishNum();
                    taskExp = taskListBean.getRewardExp();

                    if (view != null){
                        view.onPkScoreUpdated(totalProgress,taskProgress , taskType,taskExp);
                    }

                }else {
                    // No pending task: taskType 5 is sent together with the progress values left
                    // from the previous pick.
                    taskType = 5;
                    if (view != null){
                        view.onPkScoreUpdated(totalProgress,taskProgress , taskType,taskExp);
                    }
                }

            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * interval waits 10 seconds before its first tick and then ticks every 10 seconds.
     * observeOn(Schedulers.io()) runs each loadLookTime on a background thread. The poll keeps
     * running until clearDisposable.
     */
    private void loadLookLiveTime(){
        if (lookLiveDisposable != null){
            return;
        }
        LogUtil.log(TAG,"开始10秒查询用户观看时长");
        lookLiveDisposable = Observable.interval(10L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> loadLookTime());
    }

    /**
     * Reports watch time for the logged-in user with request 6028, then reloads tasks. This can
     * move taskType off 2 once the live-time task is drawn.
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
            public void onSuccess(JSONObject jsonDecode) {
                loadTask();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 加载周榜
     */
    public void loadWeekData() {
        // Loads the type-2 ranking for the current anchor with request 3016; it needs
        // liveRoomDetail. Errors are ignored, so the previous rank list stays on screen.
        JSONObject json = new JSONObject();
        try {
            json.put("type", 2);
            json.put("anchorId", liveRoomDetail.lvbInfo.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiClient().requestInterface(json, 3016, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                String devotelListStr = jsonDecode.optString("rankList");
                List<LiveRankBean> liveRankBeans = new Gson().fromJson(devotelListStr, new TypeToken<List<LiveRankBean>>() {
                }.getType());
                /**当前周榜统计信息*/
                if (view != null){
                    view.onRankListLoaded(liveRankBeans);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    /**
     * When the Zego manager reports loginSuccess, the view is told to stop playing.
     */
    @Override
    public void loginSuccess() {
        if (view != null){
            view.onStopPlaying();
        }
    }

    /**
     * Only messages of the current room's IM group are cached and handled. Everything else,
     * including messages that arrive before a room is loaded, is ignored.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        if (liveRoomDetail != null && !TextUtils.isEmpty(liveRoomDetail.lvbInfo.groupId) && msg != null
                && !TextUtils.isEmpty(msg.getGroupID())
                && msg.getGroupID().equals(liveRoomDetail.lvbInfo.groupId)) {
            messageCacheMap.put(msg.getMsgID(), msg);
            handlerGroupMessage(msg);
        }
    }

    /**
     * The message is serialized to JSON through AppUtils. When it has a "param" object, fastjson
     * builds the item from it, the top-level group_custom_type is copied in (0 if absent) and the
     * text element is applied again. Without "param" the item keeps only the text and its default
     * type.
     */
    private void handlerGroupMessage(V2TIMMessage msg) {
        ImLvbItem imLvbItem = new ImLvbItem();
        if (msg.getTextElem() != null) {
            imLvbItem.setMsgContent(msg.getTextElem().getText());
        }
        String messageJson = app.util.AppUtils.toJsonString(msg);
        Log.d(TAG, "收到群消息---->" + messageJson);
        try {
            JSONObject jsonObject = new JSONObject(messageJson);
            JSONObject param = jsonObject.optJSONObject("param");
            if (param != null) {
                imLvbItem = JSON.parseObject(param.toString(), ImLvbItem.class);
                imLvbItem.setGroup_custom_type(jsonObject.optInt("group_custom_type", 0));
                if (msg.getTextElem() != null) {
                    imLvbItem.setMsgContent(msg.getTextElem().getText());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onGroupCustomMessage(imLvbItem.getGroup_custom_type(), imLvbItem);
    }

    /**
     * Routes an item by its custom type: 0 and 2 are chat lines, 1 gift, 3 bullet, 4 management
     * notice, 5 audience count, 6 and 7 join and leave, 19 page change, 27 kick, and 201 and 202
     * start and end of paid live. Unknown types are dropped.
     */
    public void onGroupCustomMessage(int groupCustomType, ImLvbItem imLvbItem) {
        switch (groupCustomType) {
            case 0:
                if (imLvbItem != null) {
                    addToChatList(imLvbItem);
                }
                break;

            case 1:
                // The log line dereferences the item before the view check, so this case needs a
                // non-null item.
                LogUtil.log(TAG, "onGroupCustomMessage 送礼消息:礼物ID-->"+imLvbItem.getGift_custom_id());
                if (view != null) {
                    view.onGiftReceived(imLvbItem);
                }
                break;
            case 2:
                LogUtil.log(TAG, "onGroupCustomMessage 系统消息");
                if (imLvbItem != null)
                    addToChatList(imLvbItem);
                break;
            case 3:
                if (view == null){
                    return;
                }
                view.bulletContent(imLvbItem);

                break;
            case 4:
                if (view == null){
                    return;
                }
                // popup_type 4 is turned into EventBus event 1011, meaning the room closed while
                // swiping, and nothing is shown in chat.
                if (imLvbItem.getPopup_type() == 4) {
                    EventBusBean event = new EventBusBean("滑动直播间中收到直播间关播消息", 1011);
                    EventBus.getDefault().post(event);
                    return;
                }
                view.liveManager(imLvbItem);
                // The notice is retyped to 2, the same type used for local system lines, before it
                // is added to chat.
                imLvbItem.setGroup_custom_type(2);
                addToChatList(imLvbItem);
                break;

            case 5:
                if (view != null){
                    // The item carries the audience count; the view receives it only while
                    // attached.
                    view.onAudienceCountChanged(imLvbItem.getCustom_msg_usercount());
                }
                break;
            case 6:
                LogUtil.log(TAG, "onGroupCustomMessage 加入直播间:用户ID-->" + imLvbItem.getUserId());
                if (view != null) {
                    // otherJoinLive receives 1 for a join and 2 for a leave of another user.
                    view.otherJoinLive(1, imLvbItem);
                }
                break;
            case 7:
                LogUtil.log(TAG, "onGroupCustomMessage 退出直播间:用户ID-->" + imLvbItem.getUserId());
                if (view != null) {
                    view.otherJoinLive(2, imLvbItem);
                }
                break;
            case 19:
                // An action of 1 is passed through, and any other action is sent as 0. Either way
                // the item is then added to chat as type 2 and reported as a join.
                if (imLvbItem.getAction() == 1) {
                    if (view != null) {
                        view.onPageChanged(imLvbItem.getAction());
                    }
                }else{
                    if (view != null) {
                        view.onPageChanged(0);
                    }
                }
                imLvbItem.setGroup_custom_type(2);
                addToChatList(imLvbItem);
                LogUtil.log(TAG, "onGroupCustomMessage 加入直播间:用户ID-->" + imLvbItem.getUserId());
                if (view != null) {
                    view.otherJoinLive(1, imLvbItem);
                }
                break;
            case 27:
                if (view == null){
                    return;
                }
                // A kick is applied only if the message's channel ID equals this room's channel. A
                // missing room or channel ignores it.
                if (liveRoomDetail == null || liveRoomDetail.lvbInfo == null || TextUtils.isEmpty(liveRoomDetail.lvbInfo.channelId)) {
                    return;
                }
                if (liveRoomDetail.lvbInfo.channelId.equals (imLvbItem.getChannelId())){
                    view.onKicked();
                }
                break;
            // Switches the stored room to paid mode and copies the charge fields from the message,
            // resetting hasPay to 0. All of this runs only while a view is attached.
            case 201:
                LogUtil.log(TAG,"付费直播开始");
                if (view != null){
                    if (liveRoomDetail!=null) {
                        liveRoomDetail.isChargeLvb = 1;
                        liveRoomDetail.lvbChargeInfo.chargeType = imLvbItem.getChargeType();
                        liveRoomDetail.lvbChargeInfo.chargeRecordId = imLvbItem.getChargeRecordId();
                        liveRoomDetail.lvbChargeInfo.chargePrice = imLvbItem.getChargePrice();
                        liveRoomDetail.lvbChargeInfo.previewTime = imLvbItem.getPreviewTime();
                        liveRoomDetail.lvbChargeInfo.hasPay = 0;
                    }
                    view.onChargeModeChanged(imLvbItem);
                }
                break;
            case 202:
                LogUtil.log(TAG,"付费直播结束");
                if (view != null){
                    // For charge type 2, billing stops only when the helper's chargeRecordId
                    // equals the message's. A mismatch is only logged, and stopEmq itself acts
                    // only while connected.
                    if (imLvbItem.getChargeType() == 2 && emqHelper != null){
                        if (emqHelper.chargeRecordId == imLvbItem.getChargeRecordId()){
                            Log.d(TAG,"当前ChargeRecordId吻合，停止计费");
                            stopEmq();
                        }else {
                            Log.d(TAG,"当前chargeRecordId = "+emqHelper.chargeRecordId+" 消息中chargeRecordId = "+imLvbItem.getChargeRecordId());
                        }
                    }
                    view.showVideoCallEntry(imLvbItem);
                    if (liveRoomDetail!=null) {
                        // isChargeLvb 2 marks the paid session as ended, as opposed to the 1 set
                        // by type 201.
                        liveRoomDetail.isChargeLvb = 2;
                    }
                    view.onMuteToggled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends one gift using request 7001 with type 5. On success the cached gold is updated first,
     * then tasks and the gift list are reloaded, because the quick gift depends on the new gold.
     */
    public void sendGift(int anchor_id,int gold,int giftId) {
        try {
            JSONObject json = new JSONObject();
            json.put("type",5);
            json.put("userIdTo", anchor_id);
            json.put("gold", gold);
            json.put("count", 1);
            json.put("giftId", giftId);

            view.showLoading();
            okNetWork.requestInterface(json,7001,new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonDecode) {
                    int userGold = jsonDecode.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    if (view != null){
                        view.dismissLoading();
                    }
                    loadTask();
                    getGiftData();//更新道具礼物提示数据

                }

                @Override
                public void onError(int code, String error) {
                    if (view != null){
                        // On error the anchor ID is passed to AppUtils.setAppMode, and only while
                        // a view is attached.
                        AppUtils.setAppMode(String.valueOf(anchor_id));
                        view.dismissLoading();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群消息
     * @param content
     * @param customType
     * @param extra
     */
    public void sendGroupCustomMessage(String content,int customType,JSONObject extra) {

        // The limit is 1024 UTF-8 bytes, so 400 Chinese characters at 3 bytes each (1200 bytes)
        // are rejected. Null content makes getBytes throw, which is caught, and the message is
        // dropped without a toast.
        try {
            if (content.getBytes("utf-8").length > 1024) {
                //提示 message 太大了
                ToastHelper.showLongToast("The message is too long");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Created lazily; see mHandler for which looper it uses.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        // The actual group send is done by ZegoGroupMessageRunnable, which receives this
        // presenter.
        mHandler.post(new ZegoGroupMessageRunnable(this,content,customType,extra));
    }

    /**
     * Builds a local-only system line of type 2 with the text in system_text_en, and posts it
     * through VideoLiveZegoGroupMessageTask on the main thread. Nothing is sent to the group.
     */
    public void sendLocalGroupMessage(String msg) {
        ImLvbItem imLvbItem = new ImLvbItem();
        imLvbItem.setGroup_custom_type(2);
        imLvbItem.setSystem_text_en(msg);
        runOnUiThread(new VideoLiveZegoGroupMessageTask(this,imLvbItem));
    }

    private void addToChatList(ImLvbItem imLvbItem) {
        // IM callbacks may arrive off the main thread, so the view call is posted. The view is
        // checked inside run because it may be detached before the post runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null){
                    view.onChatReceived(imLvbItem);
                }
            }
        });
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs after the current
     * work finishes.
     */
    public void runOnUiThread(Runnable runnable){
        if (mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private void showError(String msg) {
        ToastHelper.showLongToast(msg);
    }

    /**
     * 支付付费直播
     * @param payMode
     * @param chargeRecordId
     */
    public void payTollLive(int payMode,final int chargeRecordId) {
        // Shows loading without a null check, so a view must be attached.
        view.showLoading();
        JSONObject json = new JSONObject();
        try {
            json.put("chargeRecordId",chargeRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pays for the charge record with request 6066. The success result is used only while a
        // view is attached, and it needs liveRoomDetail for marking the room as paid.
        okNetWork.requestInterface(json, 6066, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                if (view != null){
                    view.dismissLoading();
                    //更新余额
                    int userGold = jsonDecode.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    //透传计费参数
                    int chargeApplyRecordId = jsonDecode.optInt("chargeApplyRecordId");
                    liveRoomDetail.lvbChargeInfo.hasPay = 1;

                    // payMode 2 starts per-session EMQ billing, and the view starts the live only
                    // once the helper logs in. Any other mode starts the live and toggles mute
                    // straight away.
                    if (payMode == 2){
                        initEmqHelper(chargeRecordId, chargeApplyRecordId);
                    }else {
                        if (view != null){
                            view.onLiveStarted();
                            view.onMuteToggled(true);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                showError(error);
                if (view != null){
                    view.dismissLoading();
                    // -6000 is reported as not enough gold; any other error ends the live on the
                    // view. The error text is shown as a toast in both cases.
                    if (code==-6000){
                        view.onGoldNotEnough();
                    }
                    else {
                        view.onLiveEnded();
                    }
                }
            }
        });
    }

    /**
     * Must be called before entering succeeds, because enterLeave reads playView when playback
     * starts.
     */
    public void setContainer(TextureView playView) {
        this.playView=playView;
    }

    /**
     * The callback is installed before sendChargeStart so the login and disconnect events of this
     * session are caught.
     */
    private void initEmqHelper(int chargeRecordId,int chargeApplyRecordId) {
        emqHelper=new EmqHelper(chargeRecordId,chargeApplyRecordId);
        emqHelper.callback=new EmqHelper.EmqListener() {
            @Override
            public void onBeansChanged(int current) {
            }

            @Override
            public void onIncome(int current, int total) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess() {
                // Marks the connection live so stopEmq and detachView know a hangup is needed.
                emqConnect=true;
                if (view != null){
                    view.onLiveStarted();
                    view.onMuteToggled(true);
                }
            }

            @Override
            public void onStarsIncome(int current) {
            }

            @Override
            public void onGoldChanged(int current) {
            }

            @Override
            public void onDisconnect(int code) {
                Log.d(TAG,"付费直播计费链接丢失");
                emqConnect=false;
                if (view != null){
                    view.onMuteToggled(false);
                    // Code 4 shows the not-enough-gold message with result 1. Any other code shows
                    // the network error text with the code appended and result 2; for example,
                    // code 3 gives net_error_tip followed by "3".
                    if (code!=4)
                        view.onEnterRoomResult(mContext.getString(R.string.net_error_tip)+code,2);
                    else {
                        view.onEnterRoomResult(mContext.getString(R.string.not_enough_gold),1);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"EMQ:"+code+"====>"+message);
            }
        };
        emqHelper.sendChargeStart();
    }


    /**
     * Does nothing unless connected. The helper object itself is kept, and a later payment
     * replaces it.
     */
    public void stopEmq() {
        if (emqConnect){
            emqHelper.sendHangup();
            emqHelper.release();
            emqConnect = false;
        }
    }

    /**
     * Needs liveRoomDetail; the null callback means the result is not observed.
     */
    public void quitGroup() {
        ImManager.getInstance().quitGroup(liveRoomDetail.lvbInfo.groupId,null);
    }

    @Override
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {

    }

    @Override
    public void onPlayerQuality(final int quality) {
    }

    /**
     * The first rendered video frame triggers view.onBanned.
     */
    @Override
    public void onPlayerRecvVideoFirstFrame(String streamID) {
        if (view != null){
            view.onBanned();
        }
    }

    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {

    }

    @Override
    public void onPublisherQuality(final int quality) {

    }


    /**
     * Sends txt as a type-0 group message with no extra data.
     */
    public void sendMessage(String txt, int customType) {
        sendGroupCustomMessage(txt, 0, null);
    }

    /**
     * Same flow as the single-gift sendGift, but with a caller-chosen count.
     */
    public void sendGift(int anchor_id, int gold, int giftId, int count) {
        try {
            JSONObject json = new JSONObject();
            json.put("type",5);
            json.put("userIdTo", anchor_id);
            json.put("gold", gold);
            json.put("count", count);
            json.put("giftId", giftId);

            view.showLoading();
            okNetWork.requestInterface(json,7001,new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonDecode) {
                    int userGold = jsonDecode.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(userGold);
                    if (view != null){
                        view.dismissLoading();
                    }
                    loadTask();
                    getGiftData();//更新道具礼物提示数据

                }

                @Override
                public void onError(int code, String error) {
                    if (view != null){
                        AppUtils.setAppMode(String.valueOf(anchor_id));
                        view.dismissLoading();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 6020 with an empty body returns free quotas and prices. messageType 2 uses
     * freeOrdinaryNum and ordinaryPrice; any other type uses freeAllLvbNum and allLvbPrice. A
     * quota above 0 sends for 0 gold. For example, type 2 with freeOrdinaryNum 0 and ordinaryPrice
     * 50 sends with gold 50.
     */
    public void sendPersonal(int messageType,String msgText,int userIdTo){
        JSONObject jsonObject = new JSONObject();

        new ApiClient().requestInterface(jsonObject, 6020, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {

                if (messageType == 2){
                    int freeOrdinaryNum =  jsonDecode.optInt("freeOrdinaryNum");
                    if (freeOrdinaryNum > 0){
                        sendLvPersonal(messageType,msgText,0,userIdTo);
                    }else {
                        int ordinaryPrice = jsonDecode.optInt("ordinaryPrice");
                        sendLvPersonal(messageType,msgText,ordinaryPrice,userIdTo);
                    }
                }else {
                    int freeAllLvbNum =  jsonDecode.optInt("freeAllLvbNum");
                    if (freeAllLvbNum > 0){
                        sendLvPersonal(messageType,msgText,0,userIdTo);
                    }else {
                        int allLvbPrice = jsonDecode.optInt("allLvbPrice");
                        sendLvPersonal(messageType,msgText,allLvbPrice,userIdTo);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    /**
     * 直播发送私聊
     * @param type
     * @param content
     * @param anchorId
     */

    private void sendLvPersonal(int type,String content,int gold,int anchorId){
        // Sends the private message with request 7007, carrying the gold chosen by sendPersonal.
        // userIdTo arrives here as anchorId. On success only the cached gold is updated; errors
        // are ignored.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type",type);
            jsonObject.put("content",content);
            jsonObject.put("gold",gold);
            jsonObject.put("anchorId",anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiClient().requestInterface(jsonObject, 7007, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonDecode) {
                int userGold = jsonDecode.optInt("userGold");
                MyApplication.instance.getUserDataBean().setGold(userGold);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

}
