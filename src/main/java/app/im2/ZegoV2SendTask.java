/*
 * Sends a custom group message for VideoLiveZegoV2Presenter. The message is built from content,
 * type and payload and sent to the room's group id. A VideoLiveZegoV2SendCallback then echoes the
 * item back to the presenter on success.
 */
package app.im2;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;

import app.im.ImMessageUtils;

import org.json.JSONObject;

public final class ZegoV2SendTask implements Runnable {
    public final VideoLiveZegoV2Presenter presenter;
    public final String content;
    public final int type;
    public final JSONObject payload;

    @Override
    public final void run() {
        // The message is built before the group id is checked, so it is created even when it ends
        // up unsent.
        V2TIMMessage message = ImMessageUtils.buildGroupCustomMessage(this.content, this.type, this.payload);
        LiveRoomDetail liveRoomDetail = this.presenter.liveRoomDetail;
        // Each link of liveRoomDetail.lvbInfo.groupId is checked. If any is null, the message is
        // dropped silently and no callback ever runs, so the presenter gets no echo.
        if (liveRoomDetail != null) {
            LiveRoomDetail.LvbInfoBean lvbInfo = liveRoomDetail.lvbInfo;
            if (lvbInfo != null) {
                String groupId = lvbInfo.groupId;
                if (groupId != null) {
                    ImMessageUtils.sendGroupMessage(message, groupId,
                            new VideoLiveZegoV2SendCallback(this.presenter, this.payload, this.type, this.content));
                }
            }
        }
    }

    public ZegoV2SendTask(VideoLiveZegoV2Presenter presenter, String content, int type, JSONObject payload) {
        this.presenter = presenter;
        this.content = content;
        this.type = type;
        this.payload = payload;
    }
}
