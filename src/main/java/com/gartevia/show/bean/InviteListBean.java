/*
 * Holds one entry of an invite list: the invited user's id, nick and head image, an int invite
 * time and money amount, and string fields for first order time and reward sum. It is a plain
 * mutable holder whose only constructor takes all seven values.
 */
package com.gartevia.show.bean;

public class InviteListBean {
    private String firstOrderTime;
    private String headImg;
    private int inviteTime;
    private int money;
    private String nick;
    private String rewardSumData;
    private int userId;

    /**
     * With this constructor declared, Java supplies no default one, so every instance must be
     * built with all seven arguments; none of the strings is checked, so null passes through to
     * the getters.
     */
    public InviteListBean(String firstOrderTime, String headImg, int inviteTime, int money, String nick, String rewardSumData, int userId) {
        this.firstOrderTime = firstOrderTime;
        this.headImg = headImg;
        this.inviteTime = inviteTime;
        this.money = money;
        this.nick = nick;
        this.rewardSumData = rewardSumData;
        this.userId = userId;
    }

    public String getFirstOrderTime() {
        return this.firstOrderTime;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public int getInviteTime() {
        return this.inviteTime;
    }

    public int getMoney() {
        return this.money;
    }

    public String getNick() {
        return this.nick;
    }

    public String getRewardSumData() {
        return this.rewardSumData;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setFirstOrderTime(String firstOrderTime) {
        this.firstOrderTime = firstOrderTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInviteTime(int inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRewardSumData(String rewardSumData) {
        this.rewardSumData = rewardSumData;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
