package com.gartevia.show.bean;

/** What every push message carries: its type. */
public class BasePushMessage {
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
