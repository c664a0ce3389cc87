/*
 * Wraps one shared Agora RtcEngine for three uses, tracked by mode: local camera preview, an
 * audience-role video channel with audio off, and an audience-role channel with audio and video.
 * Callers take getInstance, set listener, call init with a context, then one of startLocalVideo,
 * joinVideoChannel or joinLiveChannel; release tears everything down. Engine events arrive in
 * eventHandler, which logs them and forwards each to the listener when one is set. A remote user
 * joining posts a message to handler, which builds a remote SurfaceView bound to that uid,
 * choosing its container by mode and by where the local preview sits.
 */
package app.zego;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gartevia.show.base.MyApplication;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import app.util.LogUtil;

public class AgoraManager {

    public static final String TAG = "q";

    /**
     * Receives the events forwarded by eventHandler; every forwarder checks first that the
     * listener is non-null.
     */
    public interface AgoraCallback {
        void onError(int errCode);

        /**
         * Fired for the local user's own successful join, not for remote users.
         */
        void onUserJoined(String channel, int uid, int elapsed);

        void onUserOffline(int uid, int reason);

        void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        /**
         * Called with the uid of a remote user who joined, before any remote view is built for
         * them.
         */
        void enterRoom(int uid);
    }

    public static AgoraManager instance;

    /**
     * Lazily creates the single shared instance under a class lock, checking for null both before
     * and after taking the lock.
     */
    public static AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null) {
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes both video views from their parents and drops the canvases, then leaves the channel
     * and destroys the engine so the next init creates a new one. With nothing set up it does
     * nothing, since each step checks for null.
     */
    public void release() {
        detachCanvas(localCanvas);
        localCanvas = null;

        detachCanvas(remoteCanvas);
        remoteCanvas = null;

        if (engine != null) {
            engine.leaveChannel();
            RtcEngine.destroy();
            engine = null;
        }
    }


    public RtcEngine engine;
    /**
     * localContainer holds the local preview; remoteContainer receives remote views built in
     * handler.
     */
    public FrameLayout localContainer;
    public RelativeLayout remoteContainer;
    /**
     * A non-null remoteCanvas means a remote view is already bound; handler builds one only while
     * it is null, and every preview start or channel join resets it.
     */
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    /**
     * May be null, in which case events are only logged.
     */
    public AgoraCallback listener;
    /**
     * Used to create renderer views; set by init, so init must run before startLocalVideo or
     * before handler builds views.
     */
    public Context context;

    // 当前模式：1 本地视频，2 视频频道，4 语音频道
    public int mode = 1;

    /**
     * Releases any earlier engine first, so each init works with a freshly created engine, then
     * stores the context for later view creation.
     */
    public void init(Context context) {

        try {

            release();

            this.context = context;

            if (engine == null) {
                engine = RtcEngine.create(MyApplication.instance, MyApplication.agoraAppId, eventHandler);
            }

        } catch (Exception e) {

            // A creation failure is reported to the listener as code -1 when a listener is set;
            // engine then stays null, and every join or preview call returns early.
            e.printStackTrace();
            if (listener == null) return;
            listener.onError(-1);
        }
    }

    public void leaveChannel() {
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    /**
     * 语音聊天
     */
    public void joinLiveChannel(String token, String channelId) {

        // Before init, or after release, nothing happens.
        if (engine == null) return;

        LogUtil.log(TAG, "liveAgora");

        mode = 4;

        // Leaving first and clearing remoteCanvas lets the next remote join build a fresh view
        // instead of keeping the old one.
        engine.leaveChannel();
        remoteCanvas = null;

        engine.enableVideo();
        engine.enableAudio();
        // Restores full playback and recording volume, undoing the zero levels joinVideoChannel
        // sets on the same shared engine.
        engine.adjustPlaybackSignalVolume(100);
        engine.adjustRecordingSignalVolume(100);

        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Joins as audience in the live-broadcasting profile, subscribing to both remote audio and
        // video.
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);

        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = true;

        // The current user id is passed both as the info string and as the numeric uid.
        engine.joinChannel(token, channelId, String.valueOf(MyApplication.instance.getUserDataBean().getUserId()),
                MyApplication.instance.getUserDataBean().getUserId(), options);
    }

    /**
     * 视频通话 首先加入频道
     */
    public void joinVideoChannel(String token, String channelId, RelativeLayout container) {

        if (engine == null) return;

        LogUtil.log(TAG, "liveAgora");

        // Mode 2 makes handler put remote views straight into the container given here.
        mode = 2;

        engine.leaveChannel();
        remoteCanvas = null;

        remoteContainer = container;

        engine.enableVideo();
        // Audio is disabled and both volumes zeroed, so this channel carries only remote video.
        engine.disableAudio();
        engine.adjustPlaybackSignalVolume(0);
        engine.adjustRecordingSignalVolume(0);
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);

        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = false;
        options.autoSubscribeVideo = true;

        engine.joinChannel(token, channelId, "",
                MyApplication.instance.getUserInfo().getUserData().getUserId(), options);
    }

    public void muteLocalAudio(boolean isMute) {
        if (engine != null) {
            engine.muteLocalAudioStream(isMute);
        }
    }

    /**
     * 开启本地视频采集
     *
     * @param container
     */
    public void startLocalVideo(FrameLayout container) {
        // Needs init to have run, for both the engine and the context used below.
        if (engine == null) return;

        LogUtil.log(TAG, "videoAgora");

        localContainer = container;

        // Mode 1 makes handler place the remote view relative to this local preview.
        mode = 1;

        engine.leaveChannel();
        remoteCanvas = null;

        engine.enableVideo();
        engine.enableAudio();
        engine.adjustPlaybackSignalVolume(100);
        engine.adjustRecordingSignalVolume(100);
        // Fixed portrait orientation keeps the encoded frame upright regardless of device
        // rotation.
        engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        SurfaceView view = RtcEngine.CreateRendererView(context);

        // Draws this surface above other non-overlay surfaces in the same window.
        view.setZOrderMediaOverlay(true);

        container.addView(view);

        localCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        engine.setupLocalVideo(localCanvas);
        // The preview runs without any channel, since leaveChannel ran above.
        engine.startPreview();
    }

    /**
     * Replaces all children of container with a new TextureView bound to uid; unlike handler it
     * neither stores the canvas in remoteCanvas nor changes mode. With no engine the view is still
     * added but left unbound.
     */
    public void showRemoteVideo(int uid, ViewGroup container) {
        container.removeAllViews();

        TextureView textureView = RtcEngine.CreateTextureView(context);
        container.addView(textureView);

        VideoCanvas canvas = new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, uid);

        if (engine != null) {
            engine.setupRemoteVideo(canvas);
        }
    }

    /**
     * Removes the canvas view from its parent and returns that parent, or null when the canvas is
     * null or the view has no parent.
     */
    public final ViewGroup detachCanvas(VideoCanvas canvas) {
        if (null == canvas) {
            return null;
        }

        View view = canvas.view;
        ViewParent parent = view.getParent();
        if (null != parent) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(view);
            return group;
        }
        return null;
    }

    /**
     * Changes the client role of the current engine; does nothing before init.
     */
    public void setClientRole(int role) {
        if (engine != null) {

            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = true;

            engine.setClientRole(role);
        }
    }

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);

            LogUtil.log(TAG, "\u81ea\u5df1\u8fdb\u5165\u623f\u95f4\u6210\u529f");
            LogUtil.log(TAG, "channel====" + channel);
            LogUtil.log(TAG, "uid====" + uid);
            LogUtil.log(TAG, "elapsed====" + elapsed);
            if (listener == null) return;
            listener.onUserJoined(channel, uid, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtil.log(TAG, "\u5bf9\u65b9\u52a0\u5165\u623f\u95f4\u6210\u529f");
            LogUtil.log(TAG, "uid====" + uid);
            LogUtil.log(TAG, "elapsed====" + elapsed);

            if (listener == null) return;
            // enterRoom is called in every mode; the view-building message follows only outside
            // modes 4 and 5.
            listener.enterRoom(uid);

            if (mode != 4 && mode != 5) {
                // Posting to handler moves view creation onto the handler's looper instead of the
                // engine callback.
                Message message = new Message();
                message.what = 1;
                message.obj = uid;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            LogUtil.log(TAG, "onFirstRemoteVideoFrame===" + "uid" + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            LogUtil.log(TAG, "\u5bf9\u65b9\u79bb\u5f00\u623f\u95f4");
            LogUtil.log(TAG, "uid====" + uid);
            LogUtil.log(TAG, "reason====" + reason);

            if (listener == null) return;
            listener.onUserOffline(uid, reason);

        }

        @Override
        public void onError(int errCode) {
            super.onError(errCode);
            LogUtil.log(TAG, "\u8bed\u97f3\u804a\u5929\u9519\u8bef\uff0c\u9519\u8bef\u7801===" + errCode);

            if (listener == null) return;
            listener.onError(errCode);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            if (listener == null) return;
            listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            if (listener == null) return;
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the manager.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 对方加入房间，显示远端画面
                case 1: {

                    if (mode == 1) {

                        int uid = (int) msg.obj;
                        // Without a local preview view nothing is built in mode 1.
                        if (localCanvas == null || localCanvas.view == null)
                            break;

                        // The remote view goes into remoteContainer unless the local preview
                        // already sits there; for example, once the preview has been moved into
                        // remoteContainer, a join puts the remote view in localContainer instead.
                        ViewGroup container = remoteContainer;

                        if (remoteContainer.indexOfChild(localCanvas.view) > -1) {
                            container = localContainer;
                        }

                        // While a remote view exists, further joins are ignored until a preview
                        // start or channel join resets remoteCanvas.
                        if (remoteCanvas == null) {
                            SurfaceView remoteView = RtcEngine.CreateRendererView(context);
                            // Overlay z-order is used only when the view lands in localContainer.
                            remoteView.setZOrderMediaOverlay(container == localContainer);
                            container.addView(remoteView);

                            remoteCanvas = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                            engine.setupRemoteVideo(remoteCanvas);
                        }
                    } else if (mode != 6) {

                        int uid = (int) msg.obj;
                        if (remoteContainer != null && remoteCanvas == null && engine != null) {
                            SurfaceView remoteView = RtcEngine.CreateRendererView(context);
                            remoteContainer.addView(remoteView);

                            remoteCanvas = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                            engine.setupRemoteVideo(remoteCanvas);
                        }
                    }
                    break;
                }
            }
        }
    };
}
