/*
 * Holds a shorter video-chat message: the _c value, the chat id, the other user's id and a whole
 * TRtcBean instead of the Param that EmqMessage carries.
 */
package com.gartevia.show.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 视频聊天消息
 */

public class EmqMessageV2 {

    @JSONField(name = "_c")
    private int _c;

    private int chatId;
    private int otherUserId;
    private TRtcBean tRtcBean;

    public int getChatId() {
        return chatId;
    }

    public int getOtherUserId() {
        return otherUserId;
    }

    public int get_c() {
        return _c;
    }

    /**
     * The accessors use the gettRtcBean/settRtcBean spelling, so bean tools derive the property
     * name tRtcBean, matching the field.
     */
    public TRtcBean gettRtcBean() {
        return tRtcBean;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setOtherUserId(int otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void set_c(int _c) {
        this._c = _c;
    }

    public void settRtcBean(TRtcBean tRtcBean) {
        this.tRtcBean = tRtcBean;
    }
}
