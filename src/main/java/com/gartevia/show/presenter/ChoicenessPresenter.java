/*
 * Backs a paged list of featured users and a live video preview for them. loadListData requests
 * six users per page, drops any whose id is on the local blacklist, and hands the rest with
 * watchNum to the ListPageCallback view. initAgora joins a channel through AgoraManager and
 * registers this presenter as its listener, so joins and departures come back through enterRoom
 * and onUserOffline.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ListDataBean;

import app.util.AppUtils;
import app.mvp.MvpPresenter;
import app.view.ListPageCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.zego.AgoraManager;
import app.util.LiveUiUtil;
import app.util.DebugLog;
import app.util.LogUtil;
import app.util.SpUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoicenessPresenter implements MvpPresenter, AgoraManager.AgoraCallback {


    /**
     * Null after detachView. Each method here that uses view checks it for null first, except
     * loadListData when loadStatus is true.
     */
    private ListPageCallback view;

    private ApiClient okNetWork = new ApiClient();
    private boolean isSwitch = false;
    /**
     * Set only by initAgora. Until then enterRoom does nothing, because it needs the activity to
     * post to the UI thread.
     */
    private Activity activity;


    public void attachView(ListPageCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void enterRoom(final int uid) {
        // The uid is forwarded on the UI thread. view is checked again inside the Runnable because
        // it may be detached before the Runnable runs.
        if (activity != null && view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.enterRoom(uid);
                    }
                }
            });
        }
    }

    @Override
    public void attachView(Object view) {
        attachView((ListPageCallback) view);
    }

    public void initAgora(Activity activity, Context context, String token, String channelId, RelativeLayout localContainer) {
        DebugLog.log("开始加载精选用户的直播流");
        if (!isSwitch) {
            // Saves the activity for enterRoom, initialises AgoraManager with context, makes this
            // the listener and then joins with the given token and channel, rendering into
            // localContainer.
            this.activity = activity;
            AgoraManager.getInstance().init(context);
            AgoraManager.getInstance().listener = this;
            AgoraManager.getInstance().joinVideoChannel(token, channelId, localContainer);
        } else {
            AgoraManager agoraManager = AgoraManager.getInstance();
            if (agoraManager.engine != null) {
                LogUtil.log(AgoraManager.TAG, "liveAgora");
                agoraManager.mode = 2;
                RtcEngine rtcEngine = agoraManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.leaveChannel();
                }
                agoraManager.remoteCanvas = null;
                agoraManager.remoteContainer = localContainer;
                agoraManager.engine.enableVideo();
                agoraManager.engine.disableAudio();
                agoraManager.engine.adjustPlaybackSignalVolume(0);
                agoraManager.engine.adjustRecordingSignalVolume(0);
                agoraManager.engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                agoraManager.engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                ChannelMediaOptions options = new ChannelMediaOptions();
                options.autoSubscribeAudio = false;
                options.autoSubscribeVideo = true;
                agoraManager.engine.switchChannel(token, channelId, options);
            }
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onUserJoined(String channel, int uid, int elapsed) {
        DebugLog.log("加载精选页面用户的直播流成功,开始播放直播");
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // When a user in the channel goes offline, their uid is passed to the view's
        // onPageSelected.
        if (view != null) {
            view.onPageSelected(uid);
        }
    }

    public void sendCall(ListDataBean userBean, Activity activity) {

    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    public void leaveChannel() {
        AgoraManager.getInstance().leaveChannel();
    }

    /**
     * Requests page pageNum of six users with countryId location, authType from the cached user,
     * type 4, zero videoChatPrice and goddessType, and segment as userStr. Request id 6303
     * replaces 10003 when safe search is enabled. loadStatus only decides whether loading is shown
     * first, and that call needs an attached view.
     */
    public void loadListData(int pageNum, int location, boolean loadStatus, String segment) {
        DebugLog.log("开始请求精选页面数据");
        try {
            if (loadStatus) {
                view.showLoading();
            }
            JSONObject params = new JSONObject();
            params.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            params.put("pageNum", pageNum);
            params.put("pageSize", 6);
            params.put("type", 4);
            params.put("countryId", location);
            params.put("videoChatPrice", 0);
            params.put("goddessType", 0);
            params.put("userStr", segment);
            int apiId = 10003;
            if (LiveUiUtil.isSafeSearchEnabled()) {
                apiId = 6303;
            }
            okNetWork.requestInterface(params, apiId, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    DebugLog.log("精选页面请求成功,开始加载数据");
                    if (view != null) {
                        view.dismissLoading();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ListDataBean>>() {
                    }.getType();
                    // A missing userList makes optString return "", for which Gson returns null,
                    // so an empty list still reaches the view.
                    List<ListDataBean> members = gson.fromJson(data.optString("userList"), type);
                    List<ListDataBean> mData = new ArrayList<>();
                    if (members != null && !members.isEmpty()) {
                        for (ListDataBean bean : members) {
                            // Ids are checked against the blacklist in string form. For example,
                            // if one of six returned users is blacklisted, the view gets five.
                            if (!AppUtils.isInBlackList(String.valueOf(bean.getUserId()))) {
                                mData.add(bean);
                            }
                        }
                    }
                    // watchNum defaults to 0. It is written to preferences only while a view is
                    // attached, together with delivering the list.
                    int price = data.optInt("watchNum");
                    if (view != null) {
                        SpUtil.putInt("watchNum", price);
                        view.onListDataLoaded(mData, price);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Only an attached view hears about the error: loading is hidden and the code
                    // and message are forwarded to showError.
                    if (view != null) {
                        DebugLog.log("精选页面请求成功,开始加载数据");
                        view.dismissLoading();
                        view.showError(code, msg);
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
