/*
 * Holds one user row: availability, avatar, a useTime string, nickname and id, all passed to the
 * single five-argument constructor. With no no-argument constructor, every instance starts from
 * those five values. The setters only replace them one at a time.
 */
package com.gartevia.show.bean;

public class GuardListBean {
    private int available;
    private String headPortrait;
    /**
     * useTime is kept as a String, so no parsing or time arithmetic happens here.
     */
    private String useTime;
    private String userNick;
    /**
     * The field is lowercase userid, so its accessors are getUserid and setUserid, not getUserId
     * as in the other beans.
     */
    private int userid;


    public GuardListBean(int available, String headPortrait, String useTime, String userNick, int userid) {
        this.available = available;
        this.headPortrait = headPortrait;
        this.useTime = useTime;
        this.userNick = userNick;
        this.userid = userid;
    }

    public int getAvailable() {
        return available;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUserNick() {
        return userNick;
    }

    public int getUserid() {
        return userid;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
