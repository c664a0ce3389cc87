/*
 * Runs one voice live room for either its anchor or a viewer, joining server requests, the group
 * chat helper and the Zego stream room into one lifecycle. The anchor path is createLive, then
 * startLive, which starts polling and logs into the stream room with publishing on; loginSuccess
 * then marks the room live. The viewer path is loadRoomDetail, then enterLeave(1), which joins the
 * group and logs into the stream room, and publishes only if the current user is already listed on
 * a rank. recordId, groupId, pushStreamId, onWheatRank and the static liveType are shared by these
 * paths. Group chat and Zego callbacks reach the view only while one is attached.
 */
package com.gartevia.show.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;
import com.gartevia.show.bean.CloseLiveBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.bean.VoiceLiveBean;

import app.im.socket.ImClient;
import app.mvp.MvpPresenter;
import app.view.RtcLiveCallback;
import app.dialog.OpenLiveTipDialog;
import app.im.LiveGroupImHelper;
import app.im.GroupSendRunnable;
import app.im.listener.LiveImListener;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.CallMessageManager;
import app.zego.ZegoManager;
import app.util.ToastHelper;
import app.util.LogUtil;
import app.util.LiveLogger;
import app.util.AppUtils;
import app.common.helper.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view's presenter, receives group chat events as LiveImListener and receives stream
 * room events as a Zego RoomListener.
 */
public class LivePageAudioPresenter implements MvpPresenter, LiveImListener, ZegoManager.RoomListener {
    public static final String ZEGO_PARTY = "ZeGo_party__";
    /**
     * Announcement JSON text from the create or detail response; sendInitMessage reads its "en"
     * field.
     */
    private String notice;
    private String groupId;
    private RtcLiveCallback view;
    private LiveGroupImHelper liveGroupIMHelp;
    private Disposable disposable;
    private ApiClient okNetWork = new ApiClient();
    private int recordId;
    /**
     * Filled from channelId in createLive or from the anchor data in loadRoomDetail; while it is
     * empty, wheat(2, ...) records the rank but does not publish.
     */
    private String pushStreamId = "";//语音房推流id
    /**
     * Rank the current user holds, or -1 for none. Set from the room detail and by wheat(); mute
     * and underWheat compare incoming ranks against it.
     */
    private int onWheatRank = -1;
    private boolean isAnchor;
    private VoiceLiveBean voiceLiveBean;
    private VideoLiveInfoBean videoLiveInfoBean;
    /**
     * Sent unchanged in every heartbeat, both over the socket and by HTTP; setIsEffective changes
     * it for the next tick.
     */
    private int isEffective = 1;
    /**
     * Static, so every instance shares one value. The code also sets 4 once a close request has
     * answered, and closeImAnchorLive uses 3 to run only once.
     */
    public static int liveType = 0;//0 未直播。1，主播创建房间。2，登录成功。3.结束当前。5，心跳断开
    private int anchorId;
    /**
     * Handle for the 10-second people-count poll, kept apart from the heartbeat handle so dispose
     * can stop both.
     */
    private Disposable disposablePeopleNumber;
    /**
     * 心跳失败次数
     */
    private int pingErrorNum;

    @Override
    public void attachView(Object view) {
        // Casts the generic view, so passing anything that is not a RtcLiveCallback throws
        // ClassCastException.
        attachView( (RtcLiveCallback) view);
    }

    @Override
    public void detachView() {
        // Clearing the view first makes every pending network callback take its view == null
        // branch and skip UI work.
        this.view = null;
        if (liveGroupIMHelp != null) {
            liveGroupIMHelp.quitGroup();
        }
        dispose();
    }
    /**
     * Heartbeat ticks every 3 seconds and the people count every 10; interval emits first after
     * one full period, and observeOn moves each tick's work onto the io scheduler.
     */
    private void startRoomPolling() {
        disposable = Observable.interval(3L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(t -> videoActive(voiceLiveBean.getRecordId()));
        disposablePeopleNumber = Observable.interval(10L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(t -> loadPeopleNum());
    }

    /**
     * Each handle may still be null if polling never started, so both are checked before
     * disposing.
     */
    private void dispose() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (disposablePeopleNumber != null) {
            if (!disposablePeopleNumber.isDisposed()) {
                disposablePeopleNumber.dispose();
            }
        }
    }

    /**
     * Asks the server for the room's viewer count and diamond sum, shows the count, and
     * rebroadcasts both to the group as custom message type 5. Errors are dropped, and the next
     * tick simply tries again.
     */
    private void loadPeopleNum() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", 1);
            object.put("recordId", recordId);
            new ApiClient().requestInterface(object, 6019, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // optInt yields 0 for a missing key, so an incomplete reply broadcasts
                        // zero counts rather than failing.
                        jsonObject.put("custom_msg_usercount", object.optInt("peopleNum"));
                        jsonObject.put("custom_msg_host_meili", object.optInt("diamondSum"));
                        if (view != null) {
                            view.peopleNum(object.optInt("peopleNum"));
                        }

                        if (liveGroupIMHelp != null) {
                            liveGroupIMHelp.sendGroupCustomMessage("", 5, jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts one heartbeat failure and returns true only when the limit is reached. Within a
     * single tick, a failed socket send and a failed HTTP heartbeat each call this, so one tick
     * can add 2.
     */
    private boolean pingError() {
        pingErrorNum++;
        if (pingErrorNum < LiveIngPresenter.LIVE_PING_NUM) {
            return false;
        }
        // Stops both polls before changing the state so no further heartbeats run after the room
        // is treated as disconnected.
        dispose();
        //断开直播
        liveType = 5;
        LogUtil.d(LiveIngPresenter.TAG, "心跳断开,关闭直播间");
        if (view != null) {
            // The view learns of the disconnect through onLiveOpened; liveType 5 tells it why.
            view.onLiveOpened();
        }
        return true;
    }

    /**
     * 加入群聊的初始化消息
     *
     * @param success 加入是否成功
     * @param msg     公告json
     */
    private void sendInitMessage(boolean success, String msg) {
        // Stays empty when msg is not valid JSON or lacks "en", and then only the success or
        // failure line is shown.
        String noticeStr = "";
        try {
            JSONObject noticeContent = new JSONObject(msg);
            noticeStr = noticeContent.optString("en");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            if (!TextUtils.isEmpty(noticeStr) && !TextUtils.isEmpty(noticeStr)) {
                // The announcement is shown before the join-success line, so the announcement
                // appears first in the chat.
                sendLocalGroupMessage(noticeStr);
            }
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
        } else {
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
        }
    }

    /**
     * Sends a paid or free personal message request and stores the user's remaining gold from the
     * reply. For example, a reply with userGold 120 sets the cached balance to 120. Errors are
     * ignored.
     */
    private void sendLvPersonal(int type, String content, int price, int anchorId) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("content", content);
            object.put("gold", price);
            object.put("anchorId", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 7007, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                int gold = object.optInt("userGold");
                MyApplication.instance.getUserDataBean().setGold(gold);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * One heartbeat tick sends the same activity data twice: a JSON message over the IM socket and
     * an HTTP request with tag 6124. Failures on either channel feed pingError.
     */
    private void videoActive(int activeId) {
        try {
            JSONObject object = new JSONObject();
            object.put("_st", 1);
            object.put("_c", 11000);
            object.put("accountId", MyApplication.instance.getUserDataBean().getUserId());
            object.put("activeId", activeId);
            object.put("activeType", 3);
            object.put("isEffective", isEffective);
            // The millisecond timestamp acts as the sequence value; the two channels read the
            // clock separately, so their values can differ.
            object.put("activeSeq", System.currentTimeMillis());
            boolean result = ImClient.getInstance().sendMessage(object.toString());
            if (!result) {
                // A false return means the socket did not accept the message, and this counts as
                // one failure.
                pingError();
            } else {
                pingErrorNum = 0;
            }
            LiveLogger.log(voiceLiveBean.getRecordId(), MyApplication.instance.getUserDataBean().getUserId(), "发送心跳是否成功----" + result);
            int tag = 6124;
            JSONObject tagStr = new JSONObject();
            tagStr.put("activeId", activeId);
            tagStr.put("activeType", 3);
            tagStr.put("isEffective", isEffective);
            tagStr.put("activeSeq", System.currentTimeMillis());

            new ApiClient().requestInterface(tagStr, tag, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    pingErrorNum = 0;
                }

                @Override
                public void onError(int code, String message) {
                    // Server code -6044 ends the live at once, without waiting for the failure
                    // count to reach its limit.
                    if (code == -6044) {
                        liveType = 5;
                        dispose();
                        if (view != null) {
                            view.onLiveOpened();
                        }
                    } else {
                        pingError();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Typed overload used by the generic attachView; it only stores the reference.
     */
    public void attachView(RtcLiveCallback view) {
        this.view = view;
    }

    @Override
    public void giftMsg(ImLvbItem item) {
        if (view != null) {
            view.giftMsg(item);
        }
    }


    /**
     * 呼叫邀请人
     *
     * @param userIdFrom 邀请人id
     * @param type       类型
     * @param recordId   房间id
     * @param user       邀请人
     */
    public void callInviter(int userIdFrom, int type, int recordId, UserInfoBean user) {
        // Answers the inviter with a fixed reply value of 2. The type parameter is not sent to the
        // server but is passed to sendBusy once the request succeeds.
        JSONObject object = new JSONObject();
        try {
            object.put("userIdFrom", userIdFrom);
            object.put("recordId", recordId);
            object.put("reply", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 6005, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                AgoraBean myAgora = new Gson().fromJson(object.toString(), AgoraBean.class);
                myAgora.setChatId(myAgora.getChatId());
                // Uses the recordId and type captured from the call, not the presenter's fields.
                CallMessageManager.getInstance().sendBusy(type, String.valueOf(user.getId()), user.getName(), user.getUrl(), recordId, null);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public void closeImAnchorLive() {
        // Guard makes repeated close events a no-op once the state is 3.
        if (liveType == 3) {
            return;
        }
        // The state is set before the view check, so even without a view a later call returns
        // early.
        liveType = 3;
        if (view == null) {
            return;
        }
        view.onStreamStopped();
        // Only the anchor also ends the live on the server; viewers just get onStreamStopped.
        if (isAnchor) {
            closeAnchorLive();
        }

    }

    /**
     * 关闭主播的直播
     */
    public void closeAnchorLive() {
        // Ends the anchor's live on the server. Success and failure both set the state to 4, quit
        // the group and hand the view a CloseLiveBean: the parsed reply on success, an empty one
        // on failure.
        liveType = 3;
        JSONObject object = new JSONObject();
        try {
            // Uses voiceLiveBean, so this needs createLive to have succeeded first.
            object.put("recordId", voiceLiveBean.getRecordId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (view != null){
            view.showLoading();
        }
        new ApiClient().requestInterface(object, 6042, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                liveType = 4;
                CloseLiveBean closeLive = new Gson().fromJson(object.toString(), CloseLiveBean.class);
                if (liveGroupIMHelp != null) {
                    liveGroupIMHelp.quitGroup();
                }
                if (view == null) {
                    return;
                }
                view.onLiveClosed(closeLive);
                view.dismissLoading();
                // On success, dispose runs only after the view check, so when no view is attached
                // the polls are left for detachView to stop.
                dispose();
            }

            @Override
            public void onError(int code, String message) {
                liveType = 4;
                CloseLiveBean CloseLive = new CloseLiveBean();
                // On failure the polls are stopped before the view check, so they end even with no
                // view.
                dispose();
                if (liveGroupIMHelp != null) {
                    liveGroupIMHelp.quitGroup();
                }
                if (view == null) {
                    return;
                }
                view.onLiveClosed(CloseLive);
                view.dismissLoading();

            }
        });
    }

    /**
     * Starts the anchor path. It calls view.showLoading directly, so a view must already be
     * attached. State goes 1 here and back to 0 on an error while a view is attached.
     */
    public void createLive(String bgUrl) {
        liveType = 1;
        view.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1);
            object.put("noticeVersion", 0);
            // Sends an empty image unless a background URL is given, so the key is always present.
            object.put("voiceRoomImg", "");
            if (!TextUtils.isEmpty(bgUrl)) {
                object.put("voiceRoomImg", bgUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 6040, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                voiceLiveBean = new Gson().fromJson(object.toString(), VoiceLiveBean.class);
                // The anchor is the logged-in user, which wheatManager later sends as anchorId.
                anchorId = MyApplication.instance.getUserDataBean().getUserId();
                recordId = voiceLiveBean.getRecordId();
                groupId = voiceLiveBean.getGroupId();
                notice = voiceLiveBean.getLvbNotice().getLvbNotice();
                pushStreamId = voiceLiveBean.getChannelId();
                // Chains straight into startLive; loading stays shown until that request answers.
                startLive();
            }

            @Override
            public void onError(int code, String message) {
                if (view == null) {
                    return;
                }
                liveType = 0;
                view.dismissLoading();
                // Server code -300007 opens OpenLiveTipDialog with mode 1; other errors only hide
                // loading.
                if (code == -300007) {
                    OpenLiveTipDialog openLive = new OpenLiveTipDialog(view.getViewContext(), 1);
                    openLive.show();
                }

            }
        });
    }

    /**
     * Null until a create or room-detail reply has been received.
     */
    public String getGroupId() {
        return groupId;
    }

    public int getRecordId() {
        return recordId;
    }

    /**
     * Called by the group helper after a join attempt. It shows the announcement and the join
     * result locally, and viewers also broadcast custom message type 6.
     */
    @Override
    public void joinGroup(boolean success) {
        sendInitMessage(success, notice);
        if (!isAnchor) {
            sendLocalGroupMessage(6);
        }
    }

    /**
     * Loads the background choices: two JSON array strings from the reply are parsed into lists of
     * strings.
     */
    public void loadBackGroundImg() {
        JSONObject object = new JSONObject();
        okNetWork.requestInterface(object, 6151, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // optString returns "" for a missing key, and Gson parses "" to null, so either
                // list can reach the view as null.
                List<String> url = new Gson().fromJson(object.optString("voiceRoomUrl"),
                        new TypeToken<List<String>>() {
                        }.getType());
                List<String> img = new Gson().fromJson(object.optString("voiceRoomImg"),
                        new TypeToken<List<String>>() {
                        }.getType());
                if (view == null) {
                    return;
                }
                view.onUserListsUpdated(url, img);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Viewer entry point. The ids passed in are stored only when the request succeeds and a view
     * is attached.
     */
    public void loadRoomDetail(int anchorId, int recordId) {
        JSONObject object = new JSONObject();
        try {
            object.put("anchorId", anchorId);
            object.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 6046, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) {
                    return;
                }
                LivePageAudioPresenter.this.anchorId = anchorId;
                LivePageAudioPresenter.this.recordId = recordId;
                view.dismissLoading();
                videoLiveInfoBean = new Gson().fromJson(object.toString(), VideoLiveInfoBean.class);
                // Viewers use the anchor's channel id as the push stream id when they publish.
                pushStreamId = videoLiveInfoBean.getAnchorJson().getChannelId();
                groupId = videoLiveInfoBean.getAnchorJson().getGroupId();
                notice = videoLiveInfoBean.getLvbNotice().getNotice();
                view.onVideoInfoLoaded(videoLiveInfoBean);
                // Joins the group and logs into the stream room without publishing before the rank
                // list is checked.
                enterLeave(1);
                // If the current user already holds a rank, their rank is recorded and the stream
                // room login is repeated with publishing on. Example: an entry with rank 2 for
                // this user sets onWheatRank to 2. Only the first match is used.
                for (VideoLiveInfoBean.MultiplayerList item : videoLiveInfoBean.getMultiplayerList()) {
                    if (item.getUserId() != MyApplication.instance.getUserDataBean().getUserId()) {
                        continue;
                    }
                    onWheatRank = item.getRank();
                    ZegoManager.getInstance().loginStreamRoom(String.valueOf(recordId), pushStreamId,true, LivePageAudioPresenter.this);
                    // A nonzero forbid flag calls toggleMicrophone once after that login.
                    if (item.getIsforbid() != 0) {
                        ZegoManager.getInstance().toggleMicrophone();//是否静音
                    }
                    break;
                }

            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onSeatsCleared();
                }
            }
        });
    }

    @Override
    public void loginFail() {
        // A failed stream room login only stops the polls; the state and the view are left as they
        // are.
        dispose();
    }

    @Override
    public void loginSuccess() {
        if (view == null) {
            return;
        }
        // Only the anchor path changes state here; a viewer's successful login changes nothing.
        if (isAnchor) {
            liveType = 2;
            view.onVoiceLiveCreated(voiceLiveBean);
        }
    }

    @Override
    public void onRoomStreamUpdate(String roomId, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        // ADD plays each stream not yet in ZegoManager's shared streams list and adds it to the
        // list, matched by stream id. Any other update type stops and removes matching streams.
        // Example: list [A], ADD [A, B] starts only B, giving [A, B]; a later removal of [B] mutes
        // and stops B, leaving [A].
        if (updateType == ZegoUpdateType.ADD) {
            for (ZegoStream stream : streamList) {
                ZegoManager zegoManager = ZegoManager.getInstance();
                // The shared list is created on first use so both branches can read it.
                if (zegoManager.streams == null) {
                    zegoManager.streams = new ArrayList<>();
                }
                // With an empty list nothing can match, so the stream is played at once without
                // the scan.
                if (zegoManager.streams.size() == 0) {
                    LogUtil.d("ZeGoManager", "房间id:" + roomId);
                    LogUtil.d("ZeGoManager", "添加拉取语音房流:" + stream.streamID);
                    zegoManager.startPlaying(roomId, stream.streamID);
                    zegoManager.streams.add(stream);
                    continue;
                }
                boolean found = false;
                for (int i = 0; i < zegoManager.streams.size(); i++) {
                    if (zegoManager.streams.get(i).streamID.equals(stream.streamID)) {
                        found = true;
                    }
                }
                // 只拉取还没有在播放的流
                if (!found) {
                    LogUtil.d("ZeGoManager", "房间id:" + roomId);
                    LogUtil.d("ZeGoManager", "添加拉取语音房流:" + stream.streamID);
                    zegoManager.startPlaying(roomId, stream.streamID);
                    zegoManager.streams.add(stream);
                }
            }
        } else {
            for (ZegoStream stream : streamList) {
                ZegoManager zegoManager = ZegoManager.getInstance();
                String streamID = stream.streamID;
                if (zegoManager.streams == null) {
                    zegoManager.streams = new ArrayList<>();
                }
                ZegoStream playingStream = null;
                boolean found = false;
                for (int i = 0; i < zegoManager.streams.size(); i++) {
                    if (zegoManager.streams.get(i).streamID.equals(streamID)) {
                        playingStream = zegoManager.streams.get(i);
                        found = true;
                    }
                }
                // Streams that were never played are ignored on removal.
                if (found && playingStream != null) {
                    LogUtil.d("ZeGoManager", "房间id:" + zegoManager.streamRoomId);
                    LogUtil.d("ZeGoManager", "停止拉取语音房流:" + streamID);
                    zegoManager.zegoEngine.mutePlayStreamVideo(streamID, true);
                    zegoManager.zegoEngine.stopPlayingStream(streamID);
                    zegoManager.streams.remove(playingStream);
                }
            }
        }
    }

    @Override
    public void onRoomUserUpdate(ArrayList<ZegoUser> userList) {
        if (view == null) {
            return;
        }
        view.onRoomUserUpdate(userList);
    }

    /**
     * Anchor re-publish: without a voiceLiveBean channel and room id it stops the stream in the
     * view. Otherwise it publishes again on recordId and plays every stream in the shared list
     * once more.
     */
    public void refreshPush() {
        if (view == null) {
            return;
        }
        if (voiceLiveBean == null || TextUtils.isEmpty(voiceLiveBean.getChannelId())
                || TextUtils.isEmpty(voiceLiveBean.getRoomId())) {
            LogUtil.d(LiveIngPresenter.TAG, "无房间id或者推流地址");
            view.onStreamStopped();
            return;
        }
        ZegoManager.getInstance().startVoiceRoomPublishing(String.valueOf(recordId),voiceLiveBean.getChannelId());
        String roomId = String.valueOf(recordId);
        ZegoManager zegoManager = ZegoManager.getInstance();
        List<ZegoStream> streams = zegoManager.streams;
        // The list may be null if no stream update has arrived yet; in that case only publishing
        // restarts.
        if (streams != null && !streams.isEmpty()) {
            LogUtil.d("ZeGoManager", "重新拉取当前房间内所有流");
            for (ZegoStream stream : zegoManager.streams) {
                String pushId = stream.streamID;
                LogUtil.d("ZeGoManager", "roomId:" + roomId + "====pushId:" + pushId);
                zegoManager.startPlaying(roomId,pushId);
            }
        } else {
            LogUtil.d("ZeGoManager", "当前房间没有其他流");
        }


    }

    /**
     * 赠送礼物
     *
     * @param sourceType 收礼用户id
     * @param cost       金币
     * @param noble      礼物id
     */
    public void sendGift(int sourceType, int cost, int noble) {
        // Sends one gift (count is always 1) to the current group and record and stores the
        // remaining gold returned. Any exception while building the request is caught and printed.
        try {
            JSONObject object = new JSONObject();
            object.put("type", 8);
            object.put("userIdTo", sourceType);
            object.put("gold", cost);
            object.put("count", 1);
            object.put("giftId", noble);
            object.put("groupId", groupId);
            object.put("recordId", recordId);
            okNetWork.requestInterface(object, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    int gold = object.optInt("userGold");
                    MyApplication.instance.getUserDataBean().setGold(gold);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在主线程显示一条本地系统消息
     *
     * @param innerItem 消息文本
     */
    public void sendLocalGroupMessage(final String innerItem) {
        // Builds a type-2 system item with the text and posts its dispatch to the main looper, so
        // it can be called from network callbacks on any thread. It does nothing before
        // joinGroup() has created the helper.
        if (this.liveGroupIMHelp == null) {
            return;
        }
        ImLvbItem item = new ImLvbItem();
        item.setGroup_custom_type(2);
        item.setSystem_text_en(innerItem);
        Runnable runnable = () -> this.liveGroupIMHelp.dispatchCustomMessage(2, item, null);
        if (liveGroupIMHelp.handler == null) {
            liveGroupIMHelp.handler = new Handler(Looper.getMainLooper());
        }
        liveGroupIMHelp.handler.post(runnable);
    }

    /**
     * Sends a group custom message with no extra JSON payload; before the group is joined it does
     * nothing.
     */
    public void sendMessage(String msg, int type) {
        if (liveGroupIMHelp == null) {
            return;
        }
        liveGroupIMHelp.sendGroupCustomMessage(msg, type, null);

    }

    /**
     * 查询价格后发送个人消息
     *
     * @param interFlag 类型
     * @param type      内容
     * @param toUserId  主播id
     */
    public void sendPersonal(int interFlag, String type, int toUserId) {
        // First reads the prices, then sends the personal message with the right price. interFlag
        // 2 uses the ordinary free count and price; any other value uses the all-live ones.
        // Example: interFlag 3, freeAllLvbNum 0, allLvbPrice 50 calls sendLvPersonal with gold 50;
        // a free count of 1 sends 0.
        JSONObject object = new JSONObject();
        new ApiClient().requestInterface(object, 6020, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (interFlag == 2) {
                    int freeOrdinaryNum = object.optInt("freeOrdinaryNum");
                    if (freeOrdinaryNum > 0) {
                        sendLvPersonal(interFlag, type, 0, toUserId);
                    } else {
                        int ordinaryPrice = object.optInt("ordinaryPrice");
                        sendLvPersonal(interFlag, type, ordinaryPrice, toUserId);
                    }
                } else {
                    int freeAllLvbNum = object.optInt("freeAllLvbNum");
                    if (freeAllLvbNum > 0) {
                        sendLvPersonal(interFlag, type, 0, toUserId);
                    } else {
                        int ordinaryPrice = object.optInt("allLvbPrice");
                        sendLvPersonal(interFlag, type, ordinaryPrice, toUserId);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Must be set before joining or logging in, because loginSuccess, joinGroup(boolean) and
     * closeImAnchorLive branch on it.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;

    }

    @Override
    public void bulletContent(ImLvbItem lvbItem) {
        if (view == null) {
            return;
        }
        view.bulletContent(lvbItem);
    }

    /**
     * Read when each heartbeat is built, so a change applies from the next 3-second tick.
     */
    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    /**
     * 开始直播
     */
    public void startLive() {
        // Marks the created room as started. On success it begins polling, hides loading and logs
        // into the stream room with the anchor's channel and publishing on; loginSuccess follows
        // from Zego.
        JSONObject object = new JSONObject();
        try {
            object.put("recordId", voiceLiveBean.getRecordId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(object, 6041, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) {
                    return;
                }
                startRoomPolling();
                view.dismissLoading();
                ZegoManager.getInstance().loginStreamRoom(String.valueOf(recordId),voiceLiveBean.getChannelId(),true, LivePageAudioPresenter.this);
            }

            @Override
            public void onError(int code, String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                liveType = 0;
            }
        });
    }

    @Override
    public void systemMsg(ImLvbItem lvbItem) {
        if (view != null){
            view.onChatReceived(lvbItem);
        }
    }

    /**
     * 静音
     *
     * @param notMute
     */
    @Override
    public void mute(int userId, int rank, boolean notMute) {
        // The view always updates. The microphone toggles only when the muted rank is the one this
        // user holds. Example: onWheatRank 3 with rank 3 toggles; rank 5 only updates the view.
        if (view == null) {
            return;
        }
        view.mute(userId, rank, notMute);
        if (onWheatRank == -1) {
            return;
        }
        if (rank == onWheatRank) {
            ZegoManager.getInstance().toggleMicrophone();
        }

    }

    @Override
    public void retryLoginSuccess() {

    }
    /**
     * 下麦
     *
     * @param lvbItem
     */
    @Override
    public void underWheat(ImLvbItem lvbItem) {
        // After the view updates, publishing stops only when the removed rank equals this user's
        // rank.
        if (view == null) {
            return;
        }
        view.underWheat(lvbItem);
        if (onWheatRank == -1) {
            return;
        }
        if (lvbItem.getRank() == onWheatRank) {
            ZegoManager zegoManager = ZegoManager.getInstance();
            LogUtil.d("ZeGoManager", "语音房停止推流");
            zegoManager.zegoEngine.stopPublishingStream();
        }
    }
    /**
     * Broadcasts an ImLvbItem carrying only its custom type, serialized by Gson into the message
     * payload; joinGroup(boolean) uses it with type 6.
     */
    public void sendLocalGroupMessage(int type) {
        if (liveGroupIMHelp == null) {
            return;
        }
        ImLvbItem lvbItem = new ImLvbItem();
        lvbItem.setGroup_custom_type(type);
        String itemStr = new Gson().toJson(lvbItem);
        try {
            liveGroupIMHelp.sendGroupCustomMessage("", type, new JSONObject(itemStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rejects text over 1024 UTF-8 bytes; for example, 400 three-byte characters make 1200 bytes
     * and show a toast. The send runs later through the helper's handler.
     */
    public void sendMessage(String msg, int type, int userId) {
        if (liveGroupIMHelp == null) {
            return;
        }
        try {
            if (msg.getBytes("utf-8").length > 1024) {
                ToastHelper.show("The message is too long");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (liveGroupIMHelp.handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first call that creates
            // it must come from a thread that has one.
            liveGroupIMHelp.handler = new Handler();
        }
        liveGroupIMHelp.handler.post(new GroupSendRunnable(liveGroupIMHelp, msg, type, null));
    }

    public void sendMessage(String msg, int type, String extra) {
        if (liveGroupIMHelp == null) {
            return;
        }
        try {
            // extra must be valid JSON text; otherwise the JSONException is rethrown unchecked to
            // the caller.
            liveGroupIMHelp.sendGroupCustomMessage(msg, type, new JSONObject(extra));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new helper on every call from the current groupId, so a create or detail reply must
     * have set groupId first.
     */
    public void joinGroup() {
        liveGroupIMHelp = new LiveGroupImHelper(this, groupId);
        liveGroupIMHelp.joinGroup();
    }
    /**
     * 上麦或下麦
     *
     * @param action 2为上麦，其他为下麦
     * @param rank   麦位
     */
    public void wheat(int action, int rank) {
        // Action 2 requests rank 2-style joining with tag 6038 and any other action leaves with
        // 6039. Success for a join records the rank and publishes if a push id is known; success
        // for a leave resets the rank to -1 and stops publishing. On error the state stays
        // unchanged.
        JSONObject object = new JSONObject();
        try {
            object.put("rank", rank);
            object.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int tag = 6038;
        if (action != 2) {
            tag = 6039;
        }
        new ApiClient().requestInterface(object, tag, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (action == 2) {
                    onWheatRank = rank;
                    if (TextUtils.isEmpty(pushStreamId)) {
                        return;
                    }
                    ZegoManager.getInstance().startVoiceRoomPublishing(String.valueOf(recordId),pushStreamId);
                } else {
                    onWheatRank = -1;
                    ZegoManager zegoManager = ZegoManager.getInstance();
                    LogUtil.d("ZeGoManager", "语音房停止推流");
                    zegoManager.zegoEngine.stopPublishingStream();
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Asks the server to act on another user's rank, using the anchorId set by createLive or
     * loadRoomDetail. Replies are ignored, and a JSON build error is rethrown unchecked.
     */
    public void wheatManager(int action, int userId, int rank) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("anchorId", anchorId);
            object.put("userId", userId);
            object.put("rank", rank);
            object.put("recordId", recordId);
            okNetWork.requestInterface(object, 6043, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 进入或退出直播间
     *
     * @param leave 1为进入，其他为退出
     */
    public void enterLeave(int leave) {
        // Entering logs into the stream room with an empty stream id and publishing off. Leaving
        // needs an earlier enter, because it uses the helper created there, and a held rank is
        // released with wheat(1, rank).
        if (leave == 1) {
            joinGroup();
            ZegoManager.getInstance().loginStreamRoom(String.valueOf(recordId),"",false, LivePageAudioPresenter.this);
        } else {
            liveGroupIMHelp.quitGroup();
            if (onWheatRank == -1) {
                return;
            }
            wheat(1, onWheatRank);

        }
    }

    /**
     * othersJoinLive群内其他人加入直播间
     *
     * @param lvbItem 直播间信息
     */
    @Override
    public void otherJoinLive(int type, ImLvbItem lvbItem) {
        // Like the group callbacks around it, this forwards to the view only while one is
        // attached.
        if (view == null) {
            return;
        }
        view.otherJoinLive(type, lvbItem);
    }

    /**
     * 特殊管理员
     *
     * @param lvbItem 直播间信息
     */
    @Override
    public void liveAdministrator(ImLvbItem lvbItem) {
        if (view == null) {
            return;
        }
        view.liveAdministrator(lvbItem);
    }

    /**
     * 普通管理员
     *
     * @param lvbItem 直播间信息
     */
    @Override
    public void liveManager(ImLvbItem lvbItem) {
        if (view == null) {
            return;
        }
        view.liveManager(lvbItem);
    }

    /**
     * 群人数变化
     *
     * @param peopleNum 群人数
     */
    @Override
    public void peopleNum(int peopleNum) {
        if (view == null) {
            return;
        }
        view.peopleNum(peopleNum);

    }

    /**
     * 上麦
     *
     * @param lvbItem 直播间信息
     */
    @Override
    public void onWheat(ImLvbItem lvbItem) {
        if (view == null) {
            return;
        }
        view.onWheat(lvbItem);
    }

    public void getGiftData() {

    }

    /**
     * 关注或取消关注主播
     *
     * @param watchUser 关注动作
     * @param watchUp   主播id
     */
    public void follow(int watchUser, int watchUp) {
        // Calls showLoading directly, so a view must be attached. The success path writes into
        // videoLiveInfoBean, so loadRoomDetail must have succeeded.
        view.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("watchAction", watchUser);
            object.put("userIdTo", watchUp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(object, 3000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                AppUtils.saveUserKey(String.valueOf(watchUp));
                // Stores the new follow state: an action of 1 stores 2, and any other action
                // stores 1.
                videoLiveInfoBean.getAnchorJson().setIsWatch(watchUser == 1 ? 2 : 1);
                if (view != null) {
                    view.dismissLoading();
                    view.showToast(StringUtils.getString(R.string.follow_success));
                    view.onFollowed();
                }
                // Announces the follow to the group as a plain type-0 message, even when no view
                // is attached.
                sendMessage("has followed the streamer", 0);
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }


}
