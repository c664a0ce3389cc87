package com.gartevia.show.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One message of a private chat as the chat list shows it: the IM message it stands for, who sent
 * it to whom, its type (0 text, 32 image or emoji, 96 gift, ...), time in seconds, content (extra)
 * or file path, send status (2 sent, 3 failed), read and translate flags and, for a gift, the gift.
 */
public class MessageInfo {
    private long uniqueId;
    private String userId;
    private String fromUser;
    private String formNick;
    private String fromHeadUrl;
    private String toNick;
    private int msgType;
    private long msgTime;
    private Object extra;
    private String dataPath;
    private int status;
    private boolean self;
    private boolean peerRead;
    private boolean translate;
    private V2TIMMessage timMessage;
    private Gift gift;

    /** The IM message's id: the chat list finds a message by it. */
    public String getId() {
        return timMessage == null ? null : timMessage.getMsgID();
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFormNick() {
        return formNick;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }

    public String getToNick() {
        return toNick;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public boolean isTranslate() {
        return translate;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public Gift getGift() {
        return gift;
    }

    /** The gift of a gift message, with the names of its custom data. */
    public static class Gift {
        private int gift_custom_id;
        private int gift_custom_count;
        private int gift_custom_price;
        private int gift_custom_reward;
        private String gift_custom_image;
        private String gift_custom_name_en;

        public int getGift_custom_id() {
            return gift_custom_id;
        }

        public int getGift_custom_count() {
            return gift_custom_count;
        }

        public int getGift_custom_price() {
            return gift_custom_price;
        }

        public int getGift_custom_reward() {
            return gift_custom_reward;
        }

        public String getGift_custom_image() {
            return gift_custom_image;
        }

        public String getGift_custom_name_en() {
            return gift_custom_name_en;
        }
    }
}
