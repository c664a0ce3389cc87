// Stand-in for the "ML IM" websocket SDK's message model (a private SDK, not served): a plain message object
// whose toString() is its JSON frame.
package com.ml.imsdk.message;

import com.alibaba.fastjson.JSON;

public class MLIMMessage {
    private int type;
    private String content;
    private long time;
    private String customData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The raw frame a received message came in (set by the receiver, not sent). */
    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
