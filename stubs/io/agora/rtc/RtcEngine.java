// Stand-in for the Agora RTC 3.x SDK (not on Maven Central, native engine): joining a channel succeeds and fires the callbacks the app waits for; no media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.LinkedHashSet;
import java.util.Set;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The engine: one channel at a time; joining succeeds (onJoinChannelSuccess), and the far end's users are
 * brought in by {@link #remoteUserJoined} / {@link #remoteUserOffline}, which fire onUserJoined (and the
 * first remote frame) and onUserOffline. Callbacks run on the main thread.
 */
public class RtcEngine {
    private static RtcEngine engine;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private final Set<Integer> remoteUsers = new LinkedHashSet<>();
    private String channel;
    private int uid;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private int playbackVolume = 100;
    private int recordingVolume = 100;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.channel = null;
            engine.remoteUsers.clear();
        }
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /** Joins channelId as uid (0: one is given); fails with -17 when already in a channel. */
    public int joinChannel(String token, String channelId, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelId;
        uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
        int joinedUid = uid;
        post(() -> { if (eventHandler != null && channelId.equals(channel)) eventHandler.onJoinChannelSuccess(channelId, joinedUid, 0); });
        return 0;
    }

    /** Leaves the current channel and joins channelId (audience only). */
    public int switchChannel(String token, String channelId, ChannelMediaOptions options) {
        if (clientRole != Constants.CLIENT_ROLE_AUDIENCE) return -5;
        if (channel == null) return -7;
        channel = null;
        remoteUsers.clear();
        return joinChannel(token, channelId, "", uid, options);
    }

    public int leaveChannel() {
        channel = null;
        remoteUsers.clear();
        return 0;
    }

    /** The far end: uid joins the channel the engine is in. */
    public static void remoteUserJoined(String channelId, int uid) {
        RtcEngine e = engine;
        if (e == null || !channelId.equals(e.channel) || !e.remoteUsers.add(uid)) return;
        e.post(() -> {
            if (e.eventHandler == null) return;
            e.eventHandler.onUserJoined(uid, 0);
            if (e.videoEnabled) {
                e.eventHandler.onRemoteVideoStateChanged(uid, Constants.REMOTE_VIDEO_STATE_DECODING, 0, 0);
                e.eventHandler.onFirstRemoteVideoFrame(uid, 640, 360, 0);
            }
        });
    }

    /** The far end: uid leaves the channel. */
    public static void remoteUserOffline(String channelId, int uid) {
        RtcEngine e = engine;
        if (e == null || !channelId.equals(e.channel) || !e.remoteUsers.remove(uid)) return;
        e.post(() -> { if (e.eventHandler != null) e.eventHandler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT); });
    }
}
