package com.gartevia.show.bean;

/** One user of a live room's gift ranking (rankList). */
public class LiveRankBean {
    private int userId;
    private String nick;
    private String headImg;
    private long score;

    public int getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getScore() {
        return score;
    }
}
