/*
 * Sends a custom group message for LiveV2Presenter. It builds the message from content, type and
 * payload, then sends it to the room's group id with a LiveV2SendCallback that echoes the item
 * back to the presenter on success.
 */
package app.im2;

import com.gartevia.show.presenter.LiveV2Presenter;

import app.im.ImMessageUtils;

import org.json.JSONObject;

public final class LiveV2SendTask implements Runnable {
    public final LiveV2Presenter presenter;
    public final String content;
    public final int type;
    public final JSONObject payload;

    @Override
    public final void run() {
        // groupId is reached without null checks, so liveRoomDetail and lvbInfo must be loaded
        // before this runs.
        ImMessageUtils.sendGroupMessage(ImMessageUtils.buildGroupCustomMessage(this.content, this.type, this.payload),
                this.presenter.liveRoomDetail.lvbInfo.groupId,
                new LiveV2SendCallback(this.presenter, this.payload, this.type, this.content));
    }

    public LiveV2SendTask(LiveV2Presenter presenter, String content, int type, JSONObject payload) {
        this.presenter = presenter;
        this.content = content;
        this.type = type;
        this.payload = payload;
    }
}
