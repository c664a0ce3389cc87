/*
 * While a match is pending, sets up the shared Agora engine as a broadcaster with local preview,
 * and cancels the wait through request 6202. The constructor takes over AgoraManager's single
 * listener, replacing any earlier presenter's. detachView clears that listener and the local
 * container only when they still belong to this presenter and its activity, so a newer screen's
 * setup stays in place. All of its Agora callbacks are empty.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.widget.FrameLayout;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AgoraBean;

import app.mvp.MvpPresenter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.view.ConnectionStateCallback;
import app.zego.MatchMessageManager;
import app.zego.AgoraManager;
import app.util.CallTimer;
import app.util.LogUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveWaitPresenter implements MvpPresenter, AgoraManager.AgoraCallback {
    private ConnectionStateCallback view;
    private ApiClient okNetWork;
    private Context context;

    public LiveWaitPresenter() {
        okNetWork = new ApiClient();
        // Runs at construction, so the last presenter created receives all engine events.
        AgoraManager.getInstance().listener = this;
    }

    @Override
    public void attachView(Object view) {
        this.attachView((ConnectionStateCallback) view);
    }

    public void attachView(ConnectionStateCallback connectionStateCallback) {
        this.view = connectionStateCallback;
    }

    @Override
    public void detachView() {
        this.view = null;
        AgoraManager agoraManager = AgoraManager.getInstance();
        // The listener is cleared only if no other presenter has replaced it since.
        if (agoraManager.listener == this) {
            agoraManager.listener = null;
        }
        // Contexts are compared by identity with the one stored by initAgora, so a container set
        // up by another activity is kept.
        if (agoraManager.localContainer != null && context != null && agoraManager.localContainer.getContext() == context) {
            agoraManager.localContainer = null;
        }
        this.context = null;
    }

    /**
     * Does nothing until the engine exists. Otherwise it leaves any current channel, drops the
     * remote canvas, enables audio and video at full volume, encodes 640x360 at 24 fps in fixed
     * portrait, starts the preview, and joins as a live-broadcasting broadcaster.
     */
    public void initAgora(Context activity, AgoraBean agoraEntity, FrameLayout container) {
        this.context = activity;
        AgoraManager agoraManager = AgoraManager.getInstance();
        if (agoraManager.engine != null) {
            LogUtil.log(AgoraManager.TAG, "liveWaitAgora");
            agoraManager.localContainer = container;
            agoraManager.mode = 5;
            agoraManager.engine.leaveChannel();
            agoraManager.remoteCanvas = null;
            agoraManager.engine.enableVideo();
            agoraManager.engine.enableAudio();//打开麦克风
            agoraManager.engine.adjustPlaybackSignalVolume(100);
            agoraManager.engine.adjustRecordingSignalVolume(100);
            //设置为小视频
            agoraManager.engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            agoraManager.engine.startPreview();
            agoraManager.engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            agoraManager.engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = true;
            // The user ID is passed twice, once as the account string and once as the numeric uid.
            agoraManager.engine.joinChannel(agoraEntity.getChannelToken(), agoraEntity.getChannelId(), String.valueOf(MyApplication.instance.getUserData().getUserData().getUserId()), MyApplication.instance.getUserData().getUserData().getUserId(), options);
        }
    }

    public void cancelWait(int matchId) {
        JSONObject params = new JSONObject();
        try {
            params.put("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view must be attached, because it is used directly here.
        view.showLoading();
        okNetWork.requestInterface(params, 6202, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (view == null) return;
                // On success the view is told the connection ended, then the call timer stops and
                // the match message manager is released.
                view.onConnectionLost();
                view.dismissLoading();
                CallTimer.getInstance().stop();
                MatchMessageManager.getInstance().release();
            }

            @Override
            public void onError(int state, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void enterRoom(int uid) {

    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserJoined(String channel, int uid, int elapsed) {
    }


    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }
}
