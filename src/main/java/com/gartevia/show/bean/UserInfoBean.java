package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * The caller shown on an incoming call: head image, name, user id and call type (from the call
 * invitation), and whether the caller pays.
 */
public class UserInfoBean implements Serializable {
    private String url;
    private String name;
    private int id;
    private int type;
    private int isPlayer;

    public UserInfoBean(String url, String name, int id, int type) {
        this.url = url;
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIsPlayer() {
        return isPlayer;
    }

    public void setIsPlayer(int isPlayer) {
        this.isPlayer = isPlayer;
    }
}
