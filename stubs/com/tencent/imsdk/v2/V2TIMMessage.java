// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

/** A message: its first element (text or custom, others chained on it), sender, peer or group, time and status. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    private static long lastId;

    final V2TIMElem elem;
    String msgID;
    String sender;
    String userID;
    String groupID;
    boolean self;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
        synchronized (V2TIMMessage.class) {
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            msgID = "msg-" + lastId;
        }
        timestamp = System.currentTimeMillis() / 1000;
    }

    public int getElemType() {
        if (elem instanceof V2TIMTextElem) return V2TIM_ELEM_TYPE_TEXT;
        if (elem instanceof V2TIMCustomElem) return V2TIM_ELEM_TYPE_CUSTOM;
        if (elem instanceof V2TIMImageElem) return V2TIM_ELEM_TYPE_IMAGE;
        if (elem instanceof V2TIMSoundElem) return V2TIM_ELEM_TYPE_SOUND;
        if (elem instanceof V2TIMVideoElem) return V2TIM_ELEM_TYPE_VIDEO;
        if (elem instanceof V2TIMFileElem) return V2TIM_ELEM_TYPE_FILE;
        if (elem instanceof V2TIMFaceElem) return V2TIM_ELEM_TYPE_FACE;
        return V2TIM_ELEM_TYPE_NONE;
    }

    private <T extends V2TIMElem> T elem(Class<T> type) {
        return type.isInstance(elem) ? type.cast(elem) : null;
    }

    public V2TIMTextElem getTextElem() {
        return elem(V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return elem(V2TIMCustomElem.class);
    }

    public V2TIMFaceElem getFaceElem() {
        return elem(V2TIMFaceElem.class);
    }

    public V2TIMFileElem getFileElem() {
        return elem(V2TIMFileElem.class);
    }

    public V2TIMImageElem getImageElem() {
        return elem(V2TIMImageElem.class);
    }

    public V2TIMSoundElem getSoundElem() {
        return elem(V2TIMSoundElem.class);
    }

    public V2TIMVideoElem getVideoElem() {
        return elem(V2TIMVideoElem.class);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of a C2C message (null for a group message). */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }
}
