/*
 * Runs a viewer's session in a voice live room. getRoomDetail fetches the room info, then
 * enterLeave with action 1 registers the entry, joins the Agora channel as audience, joins the IM
 * group and loads the anchor's follow status. This presenter is set as AgoraManager's listener and
 * handed to LiveGroupImHelper, so Agora and IM callbacks arrive here and are forwarded to the
 * attached VideoLiveCallback while one is attached. isOnWheat and onWheatRank record a held mic
 * seat so that leaving with action 2 can release it first. getGiftData and loadGift pick one gift
 * by the user's gold, and sendGift sends that gift.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.GiftResponseBean;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.bean.LiveLableInfoBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.view.VerticalViewPager;

import app.im.LiveGroupImHelper;
import app.im.listener.LiveImListener;
import app.mvp.MvpPresenter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.view.VideoLiveCallback;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class VoicePresenter implements MvpPresenter, AgoraManager.AgoraCallback,
        LiveImListener {


    public static final String TAG = VoicePresenter.class.getSimpleName();
    /**
     * Set by attachView and cleared by detachView. Many reply handlers check it for null because
     * network replies can arrive after the screen has detached.
     */
    private VideoLiveCallback view;
    private ApiClient okNetWork = new ApiClient();


    /**
     * Captured in getRoomDetail and later used to init AgoraManager and to load strings in follow,
     * so getRoomDetail has to run before those paths.
     */
    private Context context;

    /**
     * Room notice taken from the room info on entry; sendInitMessage parses it as a JSON object
     * and reads its "en" field.
     */
    private String notice;

    private VideoLiveInfoBean videoLiveInfoBean;

    private String groupId;


    private GiftResponseBean giftResponseBean;

    /**
     * Null until a successful entry creates it; the send methods return early while it is null.
     */
    private LiveGroupImHelper liveGroupIMHelp;

    /**
     * Set to true, with the seat rank, after a successful onWheat request; underWheat(rank,
     * recordId) resets them to false and -1, and the leave path in enterLeave reads both.
     */
    private boolean isOnWheat = false;
    private int onWheatRank = -1;
    /**
     * Gift chosen by loadGift; sendGift does nothing while this is null.
     */
    private GiftBeanV2 giftBeanV2;


    @Override
    public void attachView(Object view) {
        // Casts and delegates to the typed overload, so passing anything other than a
        // VideoLiveCallback throws ClassCastException.
        attachView((VideoLiveCallback) view);

    }

    @Override
    public void detachView() {
        if (liveGroupIMHelp != null) {
            // The type-7 custom message is sent before quitGroup, while the helper is still a
            // member of the group.
            sendLocalGroupMessage(7);
            liveGroupIMHelp.quitGroup();
        }
        view = null;
    }

    public void attachView(VideoLiveCallback view) {
        this.view = view;
    }

    /**
     * action 1 为进入，2为离开
     */
    public void enterLeave(LiveList2Bean liveList, final VideoLiveInfoBean videoLiveInfoBean, final int action) {
        // One request code, 6044, serves both entry and exit; the action field tells the server
        // which one.
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("anchorId", liveList.getVoiceRoomData().getAnchorId());
            object.put("recordId", liveList.getVoiceRoomData().getRecordId());
            object.put("agoraVer", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okNetWork.requestInterface(object, 6044, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                // Paging of the room list is turned off on both success and error.
                VerticalViewPager.setScroll(false);
                if (action == 1) {
                    // The entry reply carries the token used to join the Agora channel below.
                    String token = jo.optString("token");
                    AgoraManager agoraManager = AgoraManager.getInstance();
                    // Uses the context stored by getRoomDetail.
                    agoraManager.init(context);
                    agoraManager.listener = VoicePresenter.this;
                    String channelId = videoLiveInfoBean.getAnchorJson().getChannelId();
                    // 以观众身份加入声网频道
                    if (agoraManager.engine != null) {
                        LogUtil.log(AgoraManager.TAG, "liveAgora");
                        agoraManager.mode = 6;
                        RtcEngine engine = agoraManager.engine;
                        if (engine != null) {
                            // Leaves any channel the engine is still in before it is reconfigured
                            // and joins the new one.
                            engine.leaveChannel();
                        }
                        agoraManager.remoteCanvas = null;
                        agoraManager.engine.enableVideo();
                        agoraManager.engine.enableAudio();
                        agoraManager.engine.adjustPlaybackSignalVolume(100);
                        agoraManager.engine.adjustRecordingSignalVolume(100);
                        agoraManager.engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                        // Live-broadcast profile in the audience role, so this user only receives;
                        // onWheat later switches the role to broadcaster.
                        agoraManager.engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                        ChannelMediaOptions options = new ChannelMediaOptions();
                        options.autoSubscribeAudio = true;
                        options.autoSubscribeVideo = true;
                        // The user's id is passed both as the account string and as the numeric
                        // uid.
                        agoraManager.engine.joinChannel(token, channelId,
                                String.valueOf(MyApplication.instance.getUserDataBean().getUserId()),
                                MyApplication.instance.getUserDataBean().getUserId(), options);
                    }
                    groupId = videoLiveInfoBean.getAnchorJson().getGroupId();
                    if (view != null) {
                        view.onVideoInfoLoaded(videoLiveInfoBean);
                    }
                    // The helper reports back through this presenter's LiveImListener methods,
                    // starting with the joinGroup result.
                    liveGroupIMHelp = new LiveGroupImHelper(VoicePresenter.this, groupId);
                    liveGroupIMHelp.joinGroup();
                    notice = videoLiveInfoBean.getLvbNotice().notice;
                    // The anchor id is used to load whether the user already follows the anchor.
                    getUserInfo(liveList.getVoiceRoomData().getAnchorId());
                } else {
                    if (liveGroupIMHelp != null) {
                        liveGroupIMHelp.quitGroup();
                    }
                    // On exit, a held seat (flag set and rank not -1) is released with the stored
                    // rank.
                    if (isOnWheat) {
                        //如果退出前处于连麦状态，先下麦
                        if (onWheatRank != -1) {
                            // This overload switches the Agora role back to audience but leaves
                            // isOnWheat and onWheatRank as they are.
                            underWheat(liveList.getVoiceRoomData().getRecordId());
                        }
                    }
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                VerticalViewPager.setScroll(false);
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }


    public void getRoomDetail(final LiveList2Bean liveList, Context context) {
        // Stored for later Agora init and string lookups.
        this.context = context;
        JSONObject params = new JSONObject();
        try {
            params.put("anchorId", liveList.getVoiceRoomData().getAnchorId());
            params.put("recordId", liveList.getVoiceRoomData().getRecordId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Loading stays up until an error, or until the Agora onUserJoined callback dismisses it.
        view.showLoading();
        okNetWork.requestInterface(params, 6046, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                // A reply that arrives after detach is dropped, and the room is not entered.
                if (view == null) return;
                videoLiveInfoBean = new Gson().fromJson(jo.toString(), VideoLiveInfoBean.class);
                // The entry request is started before the view is told about the room; on entry
                // success enterLeave passes the same info to onVideoInfoLoaded again.
                enterLeave(liveList, videoLiveInfoBean, 1);
                view.onVideoInfoLoaded(videoLiveInfoBean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (view != null) {
                    view.dismissLoading();
                }
                VerticalViewPager.setScroll(false);
                // Posts event code 1010 with a message that the room is closed so the list moves
                // on to the next room.
                EventBusBean msg = new EventBusBean("直播间列表中的直播间已关播。切换到下一个直播间", 1010);
                org.greenrobot.eventbus.EventBus.getDefault().post(msg);
            }
        });
    }

    public void getGiftData() {
        final JSONObject object = new JSONObject();
        try {
            object.put("giftType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the reply is parsed and loadGift runs right away; parse errors are printed
        // and no gift is chosen.
        okNetWork.requestInterface(object, 3011, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                try {
                    Gson gson = new Gson();
                    giftResponseBean = gson.fromJson(jo.toString(), GiftResponseBean.class);
                    loadGift();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastHelper.showLongToast(errMsg);
            }
        });

    }


    /**
     * Builds an item that holds only the custom type, turns it into JSON with Gson and then into a
     * JSONObject, and sends it to the group with empty text.
     */
    public void sendLocalGroupMessage(int type) {
        if (liveGroupIMHelp == null) return;
        ImLvbItem item = new ImLvbItem();
        item.setGroup_custom_type(type);
        Gson gson = new Gson();
        String json = gson.toJson(item);
        try {
            liveGroupIMHelp.sendGroupCustomMessage("", type, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the int overload, this does not send over the network: it dispatches a type-2 item
     * carrying the text to the local listeners.
     */
    public void sendLocalGroupMessage(String msg) {
        if (liveGroupIMHelp == null) return;
        ImLvbItem item = new ImLvbItem();
        item.setGroup_custom_type(2);
        item.setSystem_text_en(msg);
        Runnable runnable = () -> liveGroupIMHelp.dispatchCustomMessage(2, item, null);
        // 在主线程分发本地消息
        if (liveGroupIMHelp.handler == null) {
            liveGroupIMHelp.handler = new Handler(Looper.getMainLooper());
        }
        liveGroupIMHelp.handler.post(runnable);
    }


    @Override
    public void onError(int code) {

    }

    /**
     * Dismisses the loading indicator that getRoomDetail showed.
     */
    @Override
    public void onUserJoined(String avatar, int uid, int width) {
        if (view != null) {
            view.dismissLoading();
        }
    }

    /**
     * Passes the departed user's uid straight to onViewerCountChanged.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        if (view != null) {
            view.onViewerCountChanged(uid);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int tx, int rx) {

    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void enterRoom(int attentionNumber) {

    }

    @Override
    public void peopleNum(int peopleNum) {
        if (view != null) {
            view.peopleNum(peopleNum);
        }
    }

    /**
     * Posts the notice and the init result locally, then sends a type-6 custom message to the
     * group.
     */
    @Override
    public void joinGroup(boolean result) {
        sendInitMessage(result, notice);
        sendLocalGroupMessage(6);
    }

    private void sendInitMessage(boolean isSuccess, String notice) {
        // When notice is not valid JSON the error is printed and text stays empty, so only the
        // status line is posted.
        String text = "";
        try {
            text = new JSONObject(notice).optString("en");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the notice text, if any, is posted before the success string; on failure only
        // the failure string is posted.
        if (isSuccess) {
            if (!TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(text)) {
                    sendLocalGroupMessage(text);
                }
            }
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_success));
        } else {
            sendLocalGroupMessage(MyApplication.instance.getString(R.string.chat_room_init_fail));
        }
    }

    @Override
    public void mute(int position, int type, boolean mute) {

    }

    @Override
    public void onWheat(ImLvbItem item) {
        if (view != null) {
            view.onWheat(item);
        }
    }

    @Override
    public void underWheat(ImLvbItem item) {
        if (view != null) {
            view.underWheat(item);
        }
    }

    @Override
    public void bulletContent(ImLvbItem item) {

    }

    @Override
    public void giftMsg(ImLvbItem item) {
        if (view != null) {
            view.giftMsg(item);
        }
    }

    @Override
    public void systemMsg(ImLvbItem item) {
        if (view != null) {
            view.onChatReceived(item);
        }
    }

    @Override
    public void liveManager(ImLvbItem item) {

    }

    @Override
    public void liveAdministrator(ImLvbItem item) {

    }

    @Override
    public void closeImAnchorLive() {

    }

    @Override
    public void otherJoinLive(int lvbGroupType, ImLvbItem item) {

    }


    /**
     * The anchor id fills both userId and anchorId; the reply's isWatch flag goes to
     * onStatusChanged, and errors are ignored.
     */
    private void getUserInfo(int anchorId) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", anchorId);
            object.put("anchorId", anchorId);
            object.put("lvbGroupType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses its own ApiClient instead of the shared okNetWork.
        new ApiClient().requestInterface(object, 2014, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                LiveLableInfoBean liveLableInfoBean = new Gson().fromJson(jo.toString(), LiveLableInfoBean.class);
                if (view != null) {
                    view.onStatusChanged(liveLableInfoBean.isWatch);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }


    /**
     * 关注
     */
    public void follow(int followFlag, int followeeId) {
        view.showLoading();
        JSONObject jb = new JSONObject();
        try {
            // A followFlag of 1 sends watchAction 2; any other value sends 1, so 0 maps to 1 and 1
            // maps to 2.
            jb.put("watchAction", (followFlag == 1 ? 2 : 1));
            jb.put("userIdTo", followeeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jb, 3000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                if (view != null)
                    view.dismissLoading();
                // The followee id is saved locally even when the view has already detached.
                AppUtils.saveUserKey(String.valueOf(followeeId));
                if (view != null)
                    view.showToast(context.getString(R.string.follow_success));
                if (view != null)
                    view.onVideoEnded();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                view.dismissLoading();
            }
        });
    }

    /**
     * 连麦
     */
    public void onWheat(int rank, int recordId) {
        // Request 6038 claims the seat; only on success are the seat state and the broadcaster
        // role set.
        JSONObject params = new JSONObject();
        try {
            params.put("rank", rank);
            params.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        new ApiClient().requestInterface(params, 6038, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                isOnWheat = true;
                onWheatRank = rank;
                // Broadcaster role lets this user publish audio in the channel.
                AgoraManager.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }

    /**
     * Releases the seat recorded in onWheatRank; only the success path switches the role back to
     * audience.
     */
    public void underWheat(int recordId) {
        JSONObject params = new JSONObject();
        try {
            params.put("rank", onWheatRank);
            params.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(params, 6039, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                AgoraManager.getInstance().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 下麦
     */
    public void underWheat(int rank, int recordId) {
        // Takes the rank explicitly and, on success, switches to audience and clears isOnWheat and
        // onWheatRank.
        view.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("rank", rank);
            params.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(params, 6039, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                AgoraManager.getInstance().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                isOnWheat = false;
                onWheatRank = -1;

                view.dismissLoading();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }


    /**
     * Picks the first quick-param bracket where min <= gold < max, then finds the gift with that
     * bracket's id; for example, gold 150 in a bracket of 100 to 200 selects that bracket's
     * giftId.
     */
    public void loadGift() {
        int selfGold = MyApplication.instance.getUserDataBean().getGold();
        int id = 0;
        for (GiftResponseBean.GiftQuickParamBean item : giftResponseBean.getGiftQuickParam()) {
            if (selfGold >= item.getMin() && selfGold < item.getMax()) {
                id = item.getGiftId();
                break;
            }
        }
        // An id of 0 means no bracket matched, and the view gets null.
        if (id == 0) {
            view.onGiftReceived(null);
            view.dismissLoading();
            return;
        }
        // Only a matching gift is stored; when none is found, giftBeanV2 keeps its previous value.
        for (GiftBeanV2 bean : giftResponseBean.giftList) {
            if (bean.giftId == id) {
                giftBeanV2 = bean;
                if (view != null) {
                    view.onGiftReceived(bean);
                    view.dismissLoading();
                }
                return;
            }
        }
        if (view != null) {
            view.onGiftReceived(null);
            view.dismissLoading();
        }
    }


    public void sendGift(int toUserId) {
        if (giftBeanV2 == null) {
            return;
        }
        try {
            JSONObject jb = new JSONObject();
            // Sends one unit of the chosen gift, with gold set to its price.
            jb.put("type", 5);
            jb.put("userIdTo", toUserId);
            jb.put("gold", giftBeanV2.giftPrice);
            jb.put("count", 1);
            jb.put("giftId", giftBeanV2.giftId);
            view.showLoading();
            okNetWork.requestInterface(jb, 7001, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jo) {
                    view.dismissLoading();
                    // The local gold balance is replaced by the server's userGold, and the gift
                    // list is fetched again so loadGift picks a gift for the new balance.
                    MyApplication.instance.getUserDataBean().setGold(jo.optInt("userGold"));
                    getGiftData();

                }

                @Override
                public void onError(int errCode, String errMsg) {
                    view.dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendMessage(String msg, int groupType) {
        if (liveGroupIMHelp != null) {
            // The text goes to the group as custom type 0 with no payload.
            liveGroupIMHelp.sendGroupCustomMessage(msg, 0, null);
        }
    }
}
