/*
 * Holds one user's avatar, nickname and id plus an isCheck flag. All four are set by the only
 * constructor and can be changed later through setters.
 */
package com.gartevia.show.bean;

public class GroupMessageBean {
    private String headImg;
    private String nick;
    private int userId;
    /**
     * The flag is read by isCheck() and written by setCheck, following the boolean accessor
     * convention rather than getIsCheck.
     */
    private boolean isCheck;


    public GroupMessageBean(String headImg, String nick, int userId,boolean isCheck) {
        this.headImg = headImg;
        this.nick = nick;
        this.userId = userId;
        this.isCheck = isCheck;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNick() {
        return nick;
    }

    public int getUserId() {
        return userId;
    }


    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
