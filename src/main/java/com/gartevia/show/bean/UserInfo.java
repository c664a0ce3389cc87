/*
 * Mutable holder for one user entry: two image strings, a nick, an id, a watch flag and a status,
 * each read and written by a plain accessor with no checks. Unlike UserData it is not
 * Serializable.
 */
package com.gartevia.show.bean;

public class UserInfo {
    private String headImage;
    /**
     * headImage and headImg are separate fields; setting one leaves the other null.
     */
    private String headImg;
    private int isWatch;//是否在观看 1是
    private String nick;
    private int userId;
    private int userStatus;

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsWatch() {
        return isWatch;
    }

    public String getNick() {
        return nick;
    }

    /**
     * The accessors are named getStatus and setStatus although the field is userStatus.
     */
    public int getStatus() {
        return userStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsWatch(int isWatch) {
        this.isWatch = isWatch;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
