/*
 * Carries paired from/to values for two users: user IDs, nicknames, head image URLs and gift
 * values, each with a plain getter and setter. Nothing ties the two sides together, so a caller
 * has to set both for the record to be complete.
 */
package com.gartevia.show.bean;

public class ArenaPushInfo {

    /**
     * giftFrom and giftTo are independent ints; nothing here sums them, compares them or limits
     * their range.
     */
    private int giftFrom;
    private int giftTo;
    private String headImgFrom;
    private String headImgTo;
    private String nickFrom;
    private String nickTo;
    /**
     * User IDs are ints here, unlike the string user ID in BlackListBean.
     */
    private int userFrom;
    private int userTo;

    public int getGiftFrom() {
        return giftFrom;
    }

    public int getGiftTo() {
        return giftTo;
    }

    public String getHeadImgFrom() {
        return headImgFrom;
    }

    public String getHeadImgTo() {
        return headImgTo;
    }

    public String getNickFrom() {
        return nickFrom;
    }

    public String getNickTo() {
        return nickTo;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public int getUserTo() {
        return userTo;
    }

    public void setGiftFrom(int giftFrom) {
        this.giftFrom = giftFrom;
    }

    public void setGiftTo(int giftTo) {
        this.giftTo = giftTo;
    }

    public void setHeadImgFrom(String headImgFrom) {
        this.headImgFrom = headImgFrom;
    }

    public void setHeadImgTo(String headImgTo) {
        this.headImgTo = headImgTo;
    }

    public void setNickFrom(String nickFrom) {
        this.nickFrom = nickFrom;
    }

    public void setNickTo(String nickTo) {
        this.nickTo = nickTo;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserTo(int userTo) {
        this.userTo = userTo;
    }
}
