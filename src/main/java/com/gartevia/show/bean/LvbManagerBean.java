package com.gartevia.show.bean;

/** One administrator of an anchor's live room. */
public class LvbManagerBean {
    private int userId;
    private String nick;
    private String headImg;

    public int getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadImg() {
        return headImg;
    }
}
