/*
 * Sends a group manager message for VideoLiveZegoV2Presenter, built by buildGroupManagerMessage
 * from content, type, payload and an extra int. It goes to the room's group id, and a
 * GroupTextSendCallback receives the same four values plus the presenter.
 */
package app.im2;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;

import app.im.ImMessageUtils;

import org.json.JSONObject;

public final class ZegoV2SendWithExtraTask implements Runnable {
    public final VideoLiveZegoV2Presenter presenter;
    public final String content;
    public final int type;
    public final JSONObject payload;
    public final int extra;

    @Override
    public final void run() {
        // Unlike ZegoV2SendTask, this uses the manager-message builder, which also takes extra;
        // the message is built even if it ends up unsent.
        V2TIMMessage message = ImMessageUtils.buildGroupManagerMessage(this.content, this.type, this.payload, this.extra);
        LiveRoomDetail liveRoomDetail = this.presenter.liveRoomDetail;
        // Each link of liveRoomDetail.lvbInfo.groupId is checked. If any is null, the message is
        // discarded silently and GroupTextSendCallback is never created.
        if (liveRoomDetail != null) {
            LiveRoomDetail.LvbInfoBean lvbInfo = liveRoomDetail.lvbInfo;
            if (lvbInfo != null) {
                String groupId = lvbInfo.groupId;
                if (groupId != null) {
                    ImMessageUtils.sendGroupMessage(message, groupId,
                            new GroupTextSendCallback(this.presenter, this.payload, this.type, this.content, this.extra));
                }
            }
        }
    }

    public ZegoV2SendWithExtraTask(VideoLiveZegoV2Presenter presenter, String content, int type, JSONObject payload, int extra) {
        this.presenter = presenter;
        this.content = content;
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }
}
