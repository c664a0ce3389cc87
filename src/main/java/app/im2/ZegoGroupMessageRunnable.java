/*
 * Builds a custom group IM message from content, type and extra JSON, then sends it to the group
 * of the presenter's current live room with a callback carrying the same values.
 */
package app.im2;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;

import app.im.ImMessageUtils;

import org.json.JSONObject;

public final class ZegoGroupMessageRunnable implements Runnable {
    public final VideoLiveZegoPresenter presenter;
    public final String msgContent;
    public final int msgType;
    public final JSONObject extraJson;

    @Override
    public final void run() {
        int msgType = this.msgType;
        // The message is built before the group lookup, so it is built even when no send follows.
        V2TIMMessage message = ImMessageUtils.buildGroupCustomMessage(msgContent, msgType, extraJson);
        LiveRoomDetail liveRoomDetail = presenter.liveRoomDetail;
        // A missing room detail, live info or group ID ends the run silently, with no send and no
        // callback.
        if (liveRoomDetail != null) {
            LiveRoomDetail.LvbInfoBean lvbInfoBean = liveRoomDetail.lvbInfo;
            if (lvbInfoBean != null) {
                String groupId = lvbInfoBean.groupId;
                if (groupId != null) {
                    // The callback keeps the presenter and message values, so the result can be
                    // matched to this message.
                    ImMessageUtils.sendGroupMessage(message, groupId, new VideoLiveZegoSendCallback(presenter, extraJson, msgType, msgContent));
                }
            }
        }
    }

    public ZegoGroupMessageRunnable(VideoLiveZegoPresenter presenter, String msgContent, int msgType, JSONObject extraJson) {
        this.presenter = presenter;
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.extraJson = extraJson;
    }
}
