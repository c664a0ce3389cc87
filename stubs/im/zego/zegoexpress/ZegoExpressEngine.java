// Stand-in for the Zego Express SDK (vendor repository only, native engine): rooms, publishing and playing succeed and fire the callbacks the app waits for; no media.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * The engine: keeps the rooms logged into, the stream published and the streams played, and answers on the
 * main thread as the SDK does. The far end (other users' streams) is brought in by {@link #remoteStreamAdded}
 * and {@link #remoteStreamRemoved}.
 */
public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static IZegoApiCalledEventHandler apiCalledHandler;
    private static ZegoRoomMode roomMode = ZegoRoomMode.SINGLE_ROOM;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IZegoEventHandler eventHandler;
    private final Map<String, ZegoUser> rooms = new LinkedHashMap<>();
    private final Set<String> playing = new LinkedHashSet<>();
    private String publishingStream;
    private boolean micMuted;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private int playVolume = 100;
    private final Map<String, Integer> streamVolumes = new LinkedHashMap<>();
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private IZegoCustomVideoProcessHandler processHandler;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static void setApiCalledCallback(IZegoApiCalledEventHandler handler) {
        apiCalledHandler = handler;
    }

    public static void setRoomMode(ZegoRoomMode mode) {
        roomMode = mode;
    }

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(handler);
            engine.post(() -> { if (handler != null) handler.onEngineStateUpdate(ZegoEngineState.START); });
        }
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public static synchronized void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine e = engine;
        engine = null;
        if (e != null) {
            e.rooms.clear();
            e.playing.clear();
            e.publishingStream = null;
            if (callback != null) e.handler.post(callback::onDestroyCompletion);
        }
    }

    /** Delivers r on the main thread unless this engine has been destroyed by then. */
    private void post(Runnable r) {
        handler.post(() -> {
            if (getEngine() == this) r.run();
        });
    }

    private void apiCalled(String funcName) {
        IZegoApiCalledEventHandler h = apiCalledHandler;
        if (h != null) post(() -> h.onApiCalledResult(0, funcName, ""));
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        int error = 0;
        if (roomID == null || roomID.isEmpty() || user == null) error = 1002001;
        else if (roomMode == ZegoRoomMode.SINGLE_ROOM && !rooms.isEmpty() && !rooms.containsKey(roomID)) error = 1002002;
        int err = error;
        if (err == 0) rooms.put(roomID, user);
        apiCalled("loginRoom");
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject());
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject());
                eventHandler.onRoomStateChanged(roomID, err == 0 ? ZegoRoomStateChangedReason.LOGINED
                        : ZegoRoomStateChangedReason.LOGIN_FAILED, err, new JSONObject());
                eventHandler.onRoomStateUpdate(roomID, err == 0 ? ZegoRoomState.CONNECTED : ZegoRoomState.DISCONNECTED, err, new JSONObject());
            }
            if (callback != null) callback.onRoomLoginResult(err, new JSONObject());
        });
    }

    public void logoutRoom() {
        for (String roomID : new ArrayList<>(rooms.keySet())) logoutRoom(roomID);
    }

    public void logoutRoom(String roomID) {
        if (rooms.remove(roomID) == null) return;
        apiCalled("logoutRoom");
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject());
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            }
        });
    }

    public void renewToken(String roomID, String token) {
        apiCalled("renewToken");
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        processHandler = handler;
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
    }

    public void muteMicrophone(boolean mute) {
        micMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return micMuted;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void startPreview(ZegoCanvas canvas) {
        apiCalled("startPreview");
    }

    public void stopPreview() {
    }

    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        boolean inRoom = !rooms.isEmpty() && (config == null || config.roomID == null || rooms.containsKey(config.roomID));
        publishingStream = inRoom ? streamID : null;
        apiCalled("startPublishingStream");
        post(() -> {
            if (eventHandler == null) return;
            eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject());
            if (inRoom) eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            else eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 1003002, new JSONObject());
        });
    }

    public void stopPublishingStream(ZegoPublishChannel channel) {
        stopPublishingStream();
    }

    public void stopPublishingStream() {
        String streamID = publishingStream;
        publishingStream = null;
        if (streamID == null) return;
        post(() -> {
            if (eventHandler != null) eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
        });
    }

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /** Playing succeeds at once: the state goes to PLAYING and the first frame is reported. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (!playing.add(streamID)) return;
        apiCalled("startPlayingStream");
        post(() -> {
            if (eventHandler == null || !playing.contains(streamID)) return;
            eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
            eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            eventHandler.onPlayerRecvVideoFirstFrame(streamID);
        });
    }

    public void stopPlayingStream(String streamID) {
        if (!playing.remove(streamID)) return;
        post(() -> {
            if (eventHandler != null) eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
        });
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
    }

    public void setAllPlayStreamVolume(int volume) {
        playVolume = volume;
    }

    public void setPlayVolume(String streamID, int volume) {
        streamVolumes.put(streamID, volume);
    }

    /** The far end: userID publishes streamID in roomID (the user joins the room and the stream is added). */
    public static void remoteStreamAdded(String roomID, String userID, String streamID) {
        remote(roomID, userID, streamID, ZegoUpdateType.ADD);
    }

    /** The far end: userID stops publishing and leaves roomID. */
    public static void remoteStreamRemoved(String roomID, String userID, String streamID) {
        remote(roomID, userID, streamID, ZegoUpdateType.DELETE);
    }

    private static void remote(String roomID, String userID, String streamID, ZegoUpdateType type) {
        ZegoExpressEngine e = getEngine();
        if (e == null || !e.rooms.containsKey(roomID) || e.eventHandler == null) return;
        ZegoUser user = new ZegoUser(userID);
        ZegoStream stream = new ZegoStream();
        stream.user = user;
        stream.streamID = streamID;
        ArrayList<ZegoUser> users = new ArrayList<>();
        users.add(user);
        ArrayList<ZegoStream> streams = new ArrayList<>();
        streams.add(stream);
        e.post(() -> {
            e.eventHandler.onRoomUserUpdate(roomID, type, users);
            e.eventHandler.onRoomStreamUpdate(roomID, type, streams, new JSONObject());
        });
    }
}
