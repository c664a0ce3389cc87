/*
 * Holds one listed user's avatar, nation image, nickname, id, status, video price and score. The
 * class declares only the two constructors, and both need the first six values, so every instance
 * starts with them supplied. The setters then replace any value one at a time, and nothing is
 * validated.
 */
package com.gartevia.show.bean;

public class GoddessListBean {
    private String headImg;
    private String nationImg;
    private String nick;
    private int score;
    private int userId;
    private int userStatus;
    private int videoPrice;

    /**
     * score is not a parameter here, so it stays 0 until setScore is called.
     */
    public GoddessListBean(String headImg, String nationImg, String nick, int userId, int userStatus, int videoPrice) {
        this.headImg = headImg;
        this.nationImg = nationImg;
        this.nick = nick;
        this.userId = userId;
        this.userStatus = userStatus;
        this.videoPrice = videoPrice;
    }

    /**
     * Same as the six-argument form plus score. score is passed last even though the field is
     * declared before userId, so check the argument order when calling.
     */
    public GoddessListBean(String headImg, String nationImg, String nick, int userId, int userStatus, int videoPrice, int score) {
        this.headImg = headImg;
        this.nationImg = nationImg;
        this.nick = nick;
        this.userId = userId;
        this.userStatus = userStatus;
        this.videoPrice = videoPrice;
        this.score = score;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNationImg() {
        return nationImg;
    }

    public String getNick() {
        return nick;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNationImg(String nationImg) {
        this.nationImg = nationImg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }
}
