/*
 * Wraps one shared real-time audio/video engine that keeps a main room, whose id comes from the
 * user's config, and a separate voice room that can be joined at the same time. createEngine
 * builds the engine and fetches a token through the app's API, then logs into the main room; later
 * token requests either log in again or renew the token for a given room. Engine callbacks update
 * shared state such as roomState, the retry counters and loggingIn, retry failed logins, and pass
 * publish, play and room events to a StreamListener for the main room and a RoomListener for the
 * voice room. Most engine calls return early while zegoEngine is null, so createEngine must run
 * before preview, publishing or playing.
 */
package app.zego;

import android.text.TextUtils;
import android.view.TextureView;

import com.faceunity.nama.FURenderer;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.zego.VideoFilterByProcess;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZegoManager {
    /**
     * Set lazily by getInstance; the constructor is public, so other instances can still be made,
     * but callbacks and enableVideoProcessing reach the engine through this shared instance.
     */
    public static ZegoManager instance;
    public ZegoExpressEngine zegoEngine;
    public ZegoPreviewListener listener;
    /**
     * Tracks the state last passed to muteMicrophone so the toggles can flip it; startPreview and
     * startVoiceRoomPublishing reset it to false.
     */
    public boolean micMuted;
    public boolean frontCamera;
    public boolean cameraEnabled;
    public StreamListener stateListener;
    public String roomId;

    /**
     * Last ZegoRoomStateChangedReason value reported for the main room, or -1 after stopRoom or
     * destroyEngine; getLoginStatus maps it to a status code.
     */
    public int roomState = -1;
    /**
     * Counts consecutive main-room login failures; a LOGINED or RECONNECTED state resets it to 0,
     * and it selects between a soft retry and a full engine rebuild.
     */
    public int roomRetryCount = 0;
    /**
     * Set by loginRoom before the engine login call so that repeated login requests are ignored;
     * destroyEngine clears it.
     */
    public boolean loggingIn = false;//登录中

    //美颜
    public VideoFilterByProcess videoFilter;
    /**
     * Guards enableVideoProcessing so that only one VideoFilterByProcess is attached to an engine;
     * stopRoom and destroyEngine clear it so the next engine gets a fresh filter.
     */
    public boolean videoProcessEnabled = false;//是否开启视频回调中处理视频

    public String streamRoomId;//语音房id
    public boolean inStreamRoom = false;
    public RoomListener roomListener;

    public int streamRoomState = -1;
    public int streamRetryCount = 0;
    /**
     * While true, onRoomStateChanged ignores every room except the main one, so the logout of the
     * voice room in releaseVoiceStreams does not start a retry; startVoiceRoomPublishing clears
     * it.
     */
    public boolean releasingStreams = false;

    public List<ZegoStream> streams = new ArrayList<>();//语音房当前房间流数据

    /**
     * May hold the same id more than once, because startPlayingWithView appends without checking
     * and removePlayingStream removes only the first match.
     */
    public List<String> playingStreamIds;//当前正在拉流的streamIds


    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static ZegoManager getInstance() {
        if (instance == null) {
            synchronized (ZegoManager.class) {
                if (instance == null) {
                    instance = new ZegoManager();
                }
            }
        }
        return instance;
    }

    public ZegoManager() {
        // Registers an API-call logger for the engine class before any engine exists; the list is
        // built here so play tracking works even before createEngine.
        ZegoExpressEngine.setApiCalledCallback(new ZegoApiCalledLogger(ZegoManager.this));
        playingStreamIds = new ArrayList<>();
    }

    /**
     * Tears down everything createEngine built: leaves the rooms, destroys the engine, releases
     * the renderer and the video filter, then resets the flags and drops the main-room listener.
     * The voice-room fields and playingStreamIds are left as they are.
     */
    public void destroyEngine() {
        if (zegoEngine == null)
            return;
        roomState = -1;
        // Logging out before destroyEngine lets the engine leave the rooms while it still exists;
        // destroyEngine(null) passes no completion callback.
        zegoEngine.logoutRoom();
        ZegoExpressEngine.destroyEngine(null);
        FURenderer.getInstance().release();
        if (videoFilter != null) {
            videoFilter.stopAndDeAllocate();
            videoFilter = null;
        }
        loggingIn = false;
        videoProcessEnabled = false;
        zegoEngine = null;
        stateListener = null;
    }

    /**
     * Maps roomState to a status code: 0 while logging in, after a kick-out or after a failed
     * rebuild, 1 when logged in or reconnected, 3 while reconnecting, and 4 when a failure state
     * made it rebuild the engine. For example, a failed-login reason returns 4 after createEngine
     * and a type-1 token request have been started.
     */
    public int getLoginStatus() {
        if (roomState == ZegoRoomStateChangedReason.LOGINING.value()) {
            ToastHelper.showShortToast(AppUtils.getString(R.string.zego_network));
            return 0;
        } else if (roomState == ZegoRoomStateChangedReason.LOGINED.value() || roomState == ZegoRoomStateChangedReason.RECONNECTED.value()) {
            return 1;
        }else if (roomState == ZegoRoomStateChangedReason.RECONNECTING.value()){
            return 3;
        }else {
            if (roomState != ZegoRoomStateChangedReason.KICK_OUT.value()){
                //登录失败
                ToastHelper.showShortToast(AppUtils.getString(R.string.zego_network));
                // createEngine already starts its own type-1 token request, so the call below asks
                // for a second token and a second login, which loggingIn may turn away.
                createEngine();
                requestToken(1,roomId);
                return 4;
            }else {
                //被踢出房间
                ToastHelper.showShortToast(AppUtils.getString(R.string.zego_network));
            }
            return 0;
        }
    }

    /**
     * Any existing engine is destroyed first, so only one engine lives at a time; the room id is
     * read again from the user's config on each call.
     */
    public void createEngine() {
        if (zegoEngine!= null){
            destroyEngine();
        }
        roomId = MyApplication.instance.getUserData().getZeGoConfig().getZeGoRoomId();
        ZegoEngineProfile profile = new ZegoEngineProfile();
        // zegoAppId is held as a string, and Long.parseLong throws NumberFormatException if it is
        // not numeric.
        profile.appID = Long.parseLong(MyApplication.zegoAppId);
        profile.scenario = ZegoScenario.HIGH_QUALITY_VIDEO_CALL;
        profile.application = MyApplication.instance;
        // Multi-room mode must be set before createEngine so the main room and the voice room can
        // be logged in together; onRoomStateChanged tells them apart by room id.
        ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);
        zegoEngine = ZegoExpressEngine.createEngine(profile, new ZegoEventHandler());
        zegoEngine.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION3);
        zegoEngine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
        // Video processing has to be enabled after zegoEngine is set, because
        // enableVideoProcessing reaches the engine through getInstance().
        ZegoManager.getInstance().enableVideoProcessing();
        requestToken(1,roomId);
    }

    //谁调用的token刷新逻辑
    // type = 1 登录调用
    //type != 1 刷新token回调
    public final void requestToken(int type,String roomId){
        ApiClient client = new ApiClient();
        //6123: 获取zeGoToken的接口
        client.requestInterface(null, 6123, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                String zeGoToken = object.optString("zeGoToken");
                MyApplication.instance.getUserData().getZeGoConfig().setZeGoToken(zeGoToken);
                if (type == 1){
                    loginRoom(ZegoManager.this);
                }else {
                    renewToken(ZegoManager.this, roomId);
                }
            }
            @Override
            public void onError(int requestNum, String error) {
                if (type == 1){
                    loginRoom(ZegoManager.this);
                }else {
                    renewToken(ZegoManager.this, roomId);
                }
            }
        });
    }

    /**
     * Leaves the rooms and drops the video filter but keeps the engine, so a retry can log in
     * again without rebuilding it; enableVideoProcessing must be called again before the next
     * login to reattach a filter.
     */
    public void stopRoom() {
        if (zegoEngine != null) {
            roomState = -1;
            zegoEngine.logoutRoom();
            FURenderer.getInstance().release();
            if (videoFilter != null) {
                videoFilter.stopAndDeAllocate();
            }
            videoFilter = null;
            videoProcessEnabled = false;
        }
    }
    //登录语音房
    public void loginStreamRoom(String roomId, String streamId,boolean publish, RoomListener listener) {
        roomListener=listener;
        ApiClient client = new ApiClient();
        client.requestInterface(null, 6123, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                inStreamRoom = true;
                String zeGoToken = object.optString("zeGoToken");
                ZegoUser user = new ZegoUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()));
                ZegoRoomConfig config = new ZegoRoomConfig();
                config.token = zeGoToken;
                config.isUserStatusNotify = true;
                inStreamRoom = true;
                // The SDK call is made even when zegoEngine is null, so createEngine must have run
                // before this login.
                zegoEngine.loginRoom(roomId, user, config, new ZegoRoomLoginCallback(ZegoManager.this,listener,roomId,publish,streamId,config));
            }

            @Override
            public void onError(int requestNum, String error) {
                if (listener != null) {
                    listener.loginFail();
                }
            }
        });
    }

    /**
     * Flips micMuted and applies it, returning the new muted state, or false when there is no
     * engine.
     */
    public boolean toggleMicrophone() {
        if (zegoEngine == null) {
            return false;
        }
        if (micMuted) {
            micMuted = false;
        } else {
            micMuted = true;
        }
        zegoEngine.muteMicrophone(micMuted);
        LogUtil.log("ZeGoManager", micMuted ? "开启禁音" : "关闭禁音");
        LogUtil.log("ZeGoManager", "enableCamera====" + micMuted);
        return micMuted;
    }

    //释放语音流
    public void releaseVoiceStreams(int type) {
        if (zegoEngine == null) {
            return;
        }
        zegoEngine.muteMicrophone(false);
        zegoEngine.stopPublishingStream();
        if (streams != null && !streams.isEmpty()) {
            for (ZegoStream zegoStream : streams) {
                zegoEngine.stopPlayingStream(zegoStream.streamID);
            }
        }
        if (type == 1) {
            releasingStreams = true;
            streams = new ArrayList<>();
            zegoEngine.logoutRoom(streamRoomId);
            LogUtil.log("ZeGoManager","释放所有语音流,清除流数据");
            zegoEngine.setAllPlayStreamVolume(100);
        } else {
            LogUtil.log("ZeGoManager","释放所有语音流,不清除流数据,等待下次重新进来拉流");
        }
    }

    /**
     * Restores the audio device mode createEngine set, then stops the given stream and drops it
     * from playingStreamIds.
     */
    public void releaseLiveStream(String currentPlayId) {
        LogUtil.log("ZeGoManager","释放直播资源");
        if (zegoEngine == null) {
            return;
        }
        zegoEngine.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION3);
        stopPlayingStream(currentPlayId);
        removePlayingStream(currentPlayId);
    }

    /**
     * A null list is replaced with an empty one and nothing is removed; otherwise only the first
     * matching id goes.
     */
    public final void removePlayingStream(String streamId) {
        if (playingStreamIds == null) {
            playingStreamIds = new ArrayList<>();
            return;
        }
        playingStreamIds.remove(streamId);
    }

    /**
     * 开启视频回调中处理视频数据
     */
    public void enableVideoProcessing() {
        if (videoProcessEnabled) {
            return;
        }
        videoProcessEnabled = true;
        videoFilter = new VideoFilterByProcess();
        getInstance().zegoEngine.setCustomVideoProcessHandler(videoFilter);
        ZegoCustomVideoProcessConfig config = new ZegoCustomVideoProcessConfig();
        config.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE;
        getInstance().zegoEngine.enableCustomVideoProcessing(true, config);
    }

    public void setStateListener(StreamListener stateListener) {
        this.stateListener = stateListener;
        LogUtil.log("ZeGoManager", "设置直播监听");
    }

    /**
     * Sets the encode and capture size and the bitrate from the app's init settings, using the
     * chat settings for the user's sex when type is 0 and the anchor settings otherwise, then
     * starts the front-camera preview with the mic on. The size string is split on a literal
     * asterisk, so "720*1280" gives width 720 and height 1280; a malformed string throws while
     * parsing or indexing.
     */
    public void startPreview(TextureView previewView, int type) {
        if (zegoEngine == null) {
            return;
        }
        LogUtil.log("ZeGoManager", "开启摄像头预览");
        ZegoVideoConfig config = new ZegoVideoConfig();
        int bitrate;
        String[] splitSize;
        int userSex = MyApplication.instance.getUserDataBean().getSex();
        if (type == 0) {
            if (userSex == 1) {//男的
                // A missing male chat entry is replaced with a default-constructed one so the
                // getters below have an object to read.
                if (MyApplication.instance.getInitBean().getCameraInitParam().getChatForMan() == null) {
                    InitBean.ChatForMan chatForMan = new InitBean.ChatForMan();
                    MyApplication.instance.getInitBean().getCameraInitParam().setChatForMan(chatForMan);
                }
                bitrate = MyApplication.instance.getInitBean().getCameraInitParam().getChatForMan().getBitrate();
                splitSize = MyApplication.instance.getInitBean().getCameraInitParam().getChatForMan().getTatio().split("\\*");
                config.encodeWidth = Integer.valueOf(splitSize[0]);
                config.captureWidth = Integer.valueOf(splitSize[0]);
                config.encodeHeight = Integer.valueOf(splitSize[1]);
                config.captureHeight = Integer.valueOf(splitSize[1]);
                config.bitrate = bitrate;
            } else {
                bitrate = MyApplication.instance.getInitBean().getCameraInitParam().getChatForWoman().getBitrate();
                splitSize = MyApplication.instance.getInitBean().getCameraInitParam().getChatForWoman().getTatio().split("\\*");
                config.encodeWidth = Integer.valueOf(splitSize[0]);
                config.captureWidth = Integer.valueOf(splitSize[0]);
                config.encodeHeight = Integer.valueOf(splitSize[1]);
                config.captureHeight = Integer.valueOf(splitSize[1]);
                config.bitrate = bitrate;
            }
        } else {//主播
            // A missing anchor entry gets a default-constructed one, as in the male chat branch.
            if (MyApplication.instance.getInitBean().getCameraInitParam().getLvb() == null) {
                InitBean.lvb lvb = new InitBean.lvb();
                MyApplication.instance.getInitBean().getCameraInitParam().setLvb(lvb);
            }
            bitrate = MyApplication.instance.getInitBean().getCameraInitParam().getLvb().getBitrate();
            splitSize = MyApplication.instance.getInitBean().getCameraInitParam().getLvb().getTatio().split("\\*");
            config.encodeWidth = Integer.valueOf(splitSize[0]);
            config.captureWidth = Integer.valueOf(splitSize[0]);
            config.encodeHeight = Integer.valueOf(splitSize[1]);
            config.captureHeight = Integer.valueOf(splitSize[1]);
            config.bitrate = bitrate;
        }
        zegoEngine.setVideoConfig(config);
        frontCamera = true;
        cameraEnabled = true;
        micMuted = false;
        ZegoCanvas previewCanvas = new ZegoCanvas(previewView);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        zegoEngine.muteMicrophone(micMuted);
        zegoEngine.enableCamera(cameraEnabled);
        zegoEngine.useFrontCamera(frontCamera);
        zegoEngine.startPreview(previewCanvas);
    }

    /**
     * Plays the stream in the given room with its video muted, so only audio is received; the id
     * is not added to playingStreamIds, so stopAllPlayingStreams does not stop it.
     */
    public void startPlaying(String roomId, String playId) {
        zegoEngine.mutePlayStreamVideo(playId, true);
        ZegoPlayerConfig config = new ZegoPlayerConfig();
        config.roomID = roomId;
        zegoEngine.startPlayingStream(playId, config);
    }

    /**
     * Plays the stream into the view within the main room, using ONLY_L3 stream resources, and
     * records the id so stopAllPlayingStreams and releaseLiveStream can stop it later.
     */
    public void startPlayingWithView(String playId, TextureView playView) {
        if (zegoEngine == null) {
            return;
        }
        LogUtil.log("ZeGoManager", "主动拉流====" + playId);
        ZegoCanvas playCanvas = new ZegoCanvas(playView);
        playCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        ZegoPlayerConfig config = new ZegoPlayerConfig();
        config.roomID = roomId;
        config.resourceMode = ZegoStreamResourceMode.ONLY_L3;
        zegoEngine.startPlayingStream(playId, playCanvas, config);
        if (playingStreamIds == null) {
            playingStreamIds = new ArrayList<>();
        }
        playingStreamIds.add(playId);
    }

    /**
     * The current publish on the main channel is stopped before the new stream id is published
     * into the main room.
     */
    public void startPublishing(String streamId) {
        if (zegoEngine == null) {
            return;
        }
        StringUtils.logMessage("开始推流====",streamId,"ZeGoManager");
        zegoEngine.stopPublishingStream();
        ZegoPublisherConfig config = new ZegoPublisherConfig();
        config.roomID = roomId;
        zegoEngine.startPublishingStream(streamId, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Publishes audio only into the voice room: the camera is turned off, the mic is unmuted, and
     * releasingStreams is cleared so that voice-room state callbacks are handled again. There is
     * no engine null check.
     */
    public void startVoiceRoomPublishing(String streamRoomId, String streamId) {
        LogUtil.log("ZeGoManager","语音房开始推流====roomId:"+streamRoomId+"====推流id:"+streamId);
        this.releasingStreams = false;
        this.micMuted = false;
        zegoEngine.muteMicrophone(false);
        zegoEngine.stopPublishingStream();
        zegoEngine.enableCamera(false);
        ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
        publisherConfig.roomID = streamRoomId;
        zegoEngine.startPublishingStream(streamId, publisherConfig, ZegoPublishChannel.MAIN);
    }

    /**
     * Stops only the streams tracked in playingStreamIds and then empties the list; without an
     * engine the list is kept.
     */
    public void stopAllPlayingStreams() {
        if (playingStreamIds != null && !playingStreamIds.isEmpty()) {
            if (zegoEngine == null) {
                return;
            }
            for (String playingId : playingStreamIds) {
                zegoEngine.stopPlayingStream(playingId);
            }
            playingStreamIds.clear();
        }
    }

    public void stopPlayingStream(String streamId) {
        if (zegoEngine == null) {
            return;
        }
        StringUtils.logMessage("停止拉流====",streamId,"ZeGoManager");
        zegoEngine.stopPlayingStream(streamId);
        removePlayingStream(streamId);
    }

    /**
     * Stops both the local preview and the main-channel publish.
     */
    public void stopPreview() {
        if (zegoEngine == null) {
            return;
        }
        LogUtil.log("ZeGoManager", "停止预览,停止推流");
        zegoEngine.stopPreview();
        zegoEngine.stopPublishingStream();
    }

    /**
     * Receives engine callbacks for this manager, logs them, updates the shared room state and
     * passes the results to stateListener or roomListener.
     */
    public class ZegoEventHandler extends IZegoEventHandler {
        @Override
        public void onDebugError(int errorCode, String funcName, String info) {
            super.onDebugError(errorCode, funcName, info);
            StringUtils.logBuilderMessage(new StringBuilder().append("onDebugError====").append("errorCode:").append(errorCode).append("====").append("funcName:").append(funcName).append("====").append("info:"),info,"ZeGoManager");
        }

        @Override
        public void onEngineStateUpdate(ZegoEngineState state) {
            super.onEngineStateUpdate(state);
            LogUtil.log("ZeGoManager","onEngineStateUpdate====" + state);
        }

        @Override
        public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            super.onPlayerQualityUpdate(streamID, quality);
            if (stateListener == null) {
                return;
            }
            ZegoStreamQualityLevel level = quality.level;
            if (level.value() <= 1) {//优/良
                stateListener.onPlayerQuality(1);
            } else if (level.value() > 1 && level.value() <= 3) {//中/差
                stateListener.onPlayerQuality(2);
            } else {//死车
                stateListener.onPlayerQuality(3);
            }
        }

        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            super.onPlayerRecvVideoFirstFrame(streamID);
            if (stateListener == null) {
                return;
            }
            StringUtils.logMessage("拉取到第一帧流,流Id:",streamID,"ZeGoManager");
            stateListener.onPlayerRecvVideoFirstFrame(streamID);
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            if (errorCode != 0) {
                LogUtil.log("ZeGoManager","拉流状态出错====" + streamID + "====" + errorCode);
            }
            if (state == ZegoPlayerState.PLAYING) {
                LogUtil.log("ZeGoManager","正在拉流中");
            } else if (state == ZegoPlayerState.NO_PLAY) {
                LogUtil.log("ZeGoManager","未拉流");
            } else if (state == ZegoPlayerState.PLAY_REQUESTING) {
                LogUtil.log("ZeGoManager","正在请求拉流中");
            }

            // On a token error the request goes through TokenRefreshCallback, bound to the voice
            // room id while inStreamRoom is set and to the main room id otherwise.
            if (errorCode == 1002078) {//Token 过期回调
                if (inStreamRoom) {
                    String streamRoomId = ZegoManager.this.streamRoomId;
                    ApiClient client = new ApiClient();
                    client.requestInterface(null, 6123, new TokenRefreshCallback(ZegoManager.this,streamRoomId));
                } else {
                    String roomId = ZegoManager.this.roomId;
                    ApiClient client = new ApiClient();
                    client.requestInterface(null, 6123, new TokenRefreshCallback(ZegoManager.this,roomId));
                }
            }
            if (stateListener == null) {
                return;
            }
            stateListener.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
        }

        @Override
        public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            super.onPublisherQualityUpdate(streamID, quality);
            if (stateListener == null) {
                return;
            }
            ZegoStreamQualityLevel level = quality.level;
            if (level.value() <= 1) {//优/良
                stateListener.onPublisherQuality(1);
            } else if (level.value() > 1 && level.value() <= 3) {//中/差
                stateListener.onPublisherQuality(2);
            } else {//死车
                stateListener.onPublisherQuality(3);
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            if (errorCode != 0) {
                LogUtil.log("ZeGoManager","推流状态出错====" + streamID + "=====" + errorCode);
            }
            if (state == ZegoPublisherState.PUBLISHING) {
                LogUtil.log("ZeGoManager","正在推流中");
            } else if (state == ZegoPublisherState.NO_PUBLISH) {
                LogUtil.log("ZeGoManager","未推流");
            } else if (state == ZegoPublisherState.PUBLISH_REQUESTING) {
                LogUtil.log("ZeGoManager","正在请求推流中");
            }
            // Publish token errors take the renew path of requestToken (type 2) for whichever room
            // is current.
            if (errorCode == 1003072) {//Token 过期回调
                if (inStreamRoom) {
                    requestToken(2, streamRoomId);
                } else {
                    requestToken(2, roomId);
                }
            }
            // While in the voice room, publish states are not passed on, so stateListener sees
            // only main-room publishing.
            if (inStreamRoom) {
                return;
            }
            if (stateListener == null) {
                return;
            }
            stateListener.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
        }

        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            LogUtil.log("ZeGoManager","房间通知回调====" + "房间ID:" + roomID + "====" + "房间状态变化原因:" + reason.value() + "====错误码:" + errorCode + "====附带信息:" + extendedData);
            // Any room id other than the main room's is treated as the voice room; roomId must be
            // set by createEngine, or equals throws on null.
            if (roomId.equals(roomID)) {
                roomState = reason.value();
                if (roomState == ZegoRoomStateChangedReason.LOGINING.value()) {
                    //正在登录房间

                } else if (roomState == ZegoRoomStateChangedReason.LOGINED.value() || roomState == ZegoRoomStateChangedReason.RECONNECTED.value()) {
                    //登录成功和重连成功
                    if (stateListener != null) {
                        stateListener.loginSuccess();
                    }
                    // Any state not named above counts as a failure. The first two consecutive
                    // failures restart the session in place, and from the third onward the engine
                    // is rebuilt, since the counter is only reset by a successful login.
                    roomRetryCount = 0;
                } else if (roomState == ZegoRoomStateChangedReason.RECONNECTING.value() || roomState == ZegoRoomStateChangedReason.KICK_OUT.value()) {
                    //正在重连和被踢出房间
                } else {
                    //登录（重连）失败
                    roomRetryCount++;
                    if (roomRetryCount < 3) {
                        stopRoom();
                        ZegoManager.getInstance().enableVideoProcessing();
                        requestToken(1,roomID);
                    } else {
                        createEngine();
                        requestToken(1,roomID);
                    }
                }
            } else {
                // Skipping here keeps the logout that releaseVoiceStreams starts from being read
                // as a failure and retried.
                if (releasingStreams) {
                    return;
                }
                streamRoomState = reason.value();
                if (streamRoomState == ZegoRoomStateChangedReason.LOGINING.value()) {
                    //正在登录房间
                } else if (streamRoomState == ZegoRoomStateChangedReason.LOGINED.value() || streamRoomState == ZegoRoomStateChangedReason.RECONNECTED.value()) {
                    //登录成功和重连成功
                    if (roomListener != null) {
                        roomListener.retryLoginSuccess();
                    }
                    streamRetryCount = 0;
                } else if (streamRoomState == ZegoRoomStateChangedReason.RECONNECTING.value() || streamRoomState == ZegoRoomStateChangedReason.KICK_OUT.value()) {
                    //正在重连和被踢出房间
                    if (roomListener != null && streamRoomState == ZegoRoomStateChangedReason.KICK_OUT.value()) {
                        // Only a kick-out reports loginFail; a reconnecting state waits for the
                        // engine's own reconnect.
                        roomListener.loginFail();
                    }
                } else {
                    //登录（重连）失败
                    streamRetryCount++;
                    if (streamRetryCount < 3) {
                        stopRoom();
                        ZegoManager.getInstance().enableVideoProcessing();
                        requestToken(1,roomID);
                    } else {
                        createEngine();
                        requestToken(1,roomID);
                    }
                }
            }
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            super.onRoomStateUpdate(roomID, state, errorCode, extendedData);
        }

        /**
         * Stream changes are logged for every room but passed on only for the voice room, and only
         * when a RoomListener is set.
         */
        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            StringUtils.logBuilderMessage(new StringBuilder().append("语音房流变动:"),(updateType == ZegoUpdateType.ADD ? "增加流" : "删除流"),"ZeGoManager");
            if (roomListener == null) {
                return;
            }
            if (roomID.equals(streamRoomId)) {
                roomListener.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            }
        }

        @Override
        public void onRoomTokenWillExpire(String roomID, int remainSeconds) {
            super.onRoomTokenWillExpire(roomID, remainSeconds);
            LogUtil.log("ZeGoManager","收到刷新Token回调开始调用刷新Token接口");
            requestToken(2,roomID);
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            super.onRoomUserUpdate(roomID, updateType, userList);
            StringUtils.logBuilderMessage(new StringBuilder().append("onRoomUserUpdate:"),(updateType == ZegoUpdateType.ADD ? "增加房间人数" : "删除房间人数"),"ZeGoManager");
            // Users joining are ignored; only removals in the voice room reach the RoomListener.
            if (updateType == ZegoUpdateType.ADD) {
                return;
            }
            if (roomListener == null) {
                return;
            }
            if (roomID.equals(streamRoomId)) {
                roomListener.onRoomUserUpdate(userList);
            }
        }
    }

    /**
     * Listener for the main room; the quality callbacks get 1, 2 or 3 from the bands worked out in
     * the event handler.
     */
    public interface StreamListener {

        //推流质量
        void onPublisherQuality(int quality);

        //拉流质量
        void onPlayerQuality(int quality);

        //拉流状态回调
        void onPlayerStateUpdate(String streamId, ZegoPlayerState state, int errorCode, JSONObject extendedData);

        //推流状态回调
        void onPublisherStateUpdate(String streamId, ZegoPublisherState state, int errorCode, JSONObject extendedData);

        //登录成功
        void loginSuccess();

        //拉取到第一帧流
        void onPlayerRecvVideoFirstFrame(String streamId);

    }

    /**
     * Listener for the voice room: retryLoginSuccess fires on LOGINED or RECONNECTED, and
     * loginFail fires on a kick-out or a failed token request.
     */
    public interface RoomListener {
        void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData);

        void retryLoginSuccess();

        void loginFail();

        void onRoomUserUpdate(ArrayList<ZegoUser> userList);

        void loginSuccess();
    }

    /**
     * Flips between front and rear cameras and returns the new front-camera flag, or false when
     * there is no engine.
     */
    public boolean toggleFrontCamera() {
        if (zegoEngine == null) {
            return false;
        }
        if (frontCamera) {
            frontCamera = false;
        } else {
            frontCamera = true;
        }
        zegoEngine.useFrontCamera(frontCamera);
        return frontCamera;
    }

    /**
     * Declares no methods; the listener field holds an instance of it.
     */
    public interface ZegoPreviewListener {

    }

    //刷新token
    public static void renewToken(ZegoManager zegoManager, String roomId) {
        UserData.ZeGoConfig zeGoConfig = MyApplication.instance.getUserData().getZeGoConfig();
        ZegoExpressEngine zegoEngine = zegoManager.zegoEngine;
        if (zegoEngine != null ) {
            if (!TextUtils.isEmpty(roomId)) {
                zegoEngine.renewToken(roomId, zeGoConfig.getZeGoToken());
            } else {
                zegoEngine.renewToken(zeGoConfig.getZeGoRoomId(), zeGoConfig.getZeGoToken());
            }
        }
    }
    // 登录房间
    public static void loginRoom(ZegoManager zegoManager) {
        if (zegoManager.loggingIn) {
            LogUtil.log("ZeGoManager","正在登录房间中");
            return;
        }
        if (MyApplication.kickedOut == 1) {
            LogUtil.log("ZeGoManager","账号已退出登录");
            return;
        }
        UserData.ZeGoConfig zeGoConfig = MyApplication.instance.getUserData().getZeGoConfig();
        if (zeGoConfig == null || zegoManager.zegoEngine == null) return;
        ZegoUser user = new ZegoUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()));

        ZegoRoomConfig config = new ZegoRoomConfig();
        config.token = zeGoConfig.getZeGoToken();
        // 是否开启用户在线状态通知
        config.isUserStatusNotify = true;
        // The flag is set before the asynchronous login so that a second request made in the
        // meantime returns early; destroyEngine clears it.
        zegoManager.loggingIn = true;
        zegoManager.zegoEngine.loginRoom(zeGoConfig.getZeGoRoomId(), user,
                config, new ZegoEnterRoomCallback(zegoManager));
    }
}
