/*
 * Handles the result of logging into a Zego voice room, using the room, stream and config captured
 * when the login started. Error code 0 notifies the room listener and records the room id on the
 * manager as streamRoomId. If autoPublish was requested, it then starts publishing the given
 * stream in that room. Any other code notifies loginFail and logs the error.
 */
package app.zego;

import app.common.helper.util.StringUtils;
import app.util.LogUtil;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.entity.ZegoRoomConfig;

import java.util.Objects;

import org.json.JSONObject;

    public final class ZegoRoomLoginCallback implements IZegoRoomLoginCallback {
        public final ZegoManager manager;
        public final ZegoManager.RoomListener roomListener;
        public final String roomId;
        public final boolean autoPublish;
        public final String streamId;
        public final ZegoRoomConfig roomConfig;

        public ZegoRoomLoginCallback(ZegoManager manager, ZegoManager.RoomListener roomListener, String roomId, boolean autoPublish, String streamId, ZegoRoomConfig zegoRoomConfig) {
            this.manager = manager;
            this.roomListener = roomListener;
            this.roomId = roomId;
            this.autoPublish = autoPublish;
            this.streamId = streamId;
            this.roomConfig = zegoRoomConfig;
        }

        @Override
        public final void onRoomLoginResult(int errorCode, JSONObject extendedData) {
            ZegoManager.RoomListener roomListener = this.roomListener;
            boolean autoPublish = this.autoPublish;
            // Throws NullPointerException when built without a manager, before any listener is
            // notified.
            Objects.requireNonNull(manager);
            if (errorCode == 0) {
                LogUtil.log("ZeGoManager", "登录即构语音房成功");
                if (roomListener != null) {
                    roomListener.loginSuccess();
                }
                // Set after loginSuccess runs, so a listener reading streamRoomId during that call
                // still sees the earlier value.
                manager.streamRoomId = roomId;
                if (autoPublish) {
                    manager.startVoiceRoomPublishing(roomId, streamId);
                    return;
                }
                return;
            }
            if (roomListener != null) {
                roomListener.loginFail();
            }
            LogUtil.log("ZeGoManager", "登录即构语音房失败====错误码" + errorCode);
            // The token is a credential, so only whether it is set gets logged
            StringUtils.appendAndLog(new StringBuilder().append("登录即构语音房失败====token"),
                    roomConfig.token != null && !roomConfig.token.isEmpty() ? "<hidden>" : "<empty>", "ZeGoManager");
        }
    }
