/*
 * Pairs a user id with a status code. The no-argument constructor leaves both at 0, and the
 * two-argument one sets both at once, userId first.
 */
package com.gartevia.show.bean;

public class UserStatusBean {
    private int userId;
    private int userStatus;//创建旁路或者进入房间

    public UserStatusBean() {

    }

    public UserStatusBean(int userId, int userStatus) {
        this.userId = userId;
        this.userStatus = userStatus;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
