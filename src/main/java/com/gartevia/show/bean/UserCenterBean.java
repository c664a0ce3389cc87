/*
 * Mutable holder for a user's account figures and profile strings: balances, counts and levels as
 * ints, and commission balance, phone, nation code and two pairs of head-image fields as strings.
 * Every member is a plain getter or setter that reads or writes one field with no check,
 * conversion or side effect, so each value comes back exactly as it was set. Unlike UserData it
 * does not implement Serializable.
 */
package com.gartevia.show.bean;

public class UserCenterBean {
    private int beans;
    private int callTime;
    /**
     * coin and cardNum are set to 0 explicitly, but an int field already starts at 0, so an unset
     * instance reads 0 for these just as for every other int field here.
     */
    private int coin=0;
    private int cardNum=0;
    /**
     * commissionBalance is a String, unlike the int balances, so it starts null and
     * getCommissionBalance returns null until set; any arithmetic on it needs parsing first.
     */
    private String commissionBalance;
    private int diamond;
    private int diamondLevel;
    private int disturbEnable;
    private int gold;
    private int goldLevel;
    /**
     * The is-prefixed flags are ints rather than booleans, so their accessors are getIsBind and
     * setIsBind instead of isBind(), and any int value, not only 0 or 1, is stored.
     */
    private int isBind;
    private int isDefaultImg;
    private int isShowCheck;
    private int isVip;
    private String nationCode;
    private String phone;
    /**
     * realHead, realHeadUrl, showHead and showHeadUrl are four independent strings; setting one
     * never updates its pair, so each must be set on its own.
     */
    private String realHead;
    private String realHeadUrl;
    private String showHead;
    private String showHeadUrl;
    private int stars;
    /**
     * verifyStatus starts at 0, and its setter stores any int, including values outside the listed
     * codes.
     */
    private int verifyStatus;//是否认证1认证0未认证 2待审核3认证失败

    public int getBeans() {
        return beans;
    }

    public int getCallTime() {
        return callTime;
    }

    public int getCardNum() {
        return cardNum;
    }

    public int getCoin() {
        return coin;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getDiamondLevel() {
        return diamondLevel;
    }

    public int getDisturbEnable() {
        return disturbEnable;
    }

    public int getGold() {
        return gold;
    }

    public int getGoldLevel() {
        return goldLevel;
    }

    public int getIsBind() {
        return isBind;
    }

    public int getIsDefaultImg() {
        return isDefaultImg;
    }

    public int getIsShowCheck() {
        return isShowCheck;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealHead() {
        return realHead;
    }

    public String getRealHeadUrl() {
        return realHeadUrl;
    }

    public String getShowHead() {
        return showHead;
    }

    public String getShowHeadUrl() {
        return showHeadUrl;
    }

    public int getStars() {
        return stars;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * Setters only assign, with no validation, so negative balances or counts are stored and
     * returned as given.
     */
    public void setBeans(int beans) {
        this.beans = beans;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDiamondLevel(int diamondLevel) {
        this.diamondLevel = diamondLevel;
    }

    public void setDisturbEnable(int disturbEnable) {
        this.disturbEnable = disturbEnable;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGoldLevel(int goldLevel) {
        this.goldLevel = goldLevel;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setIsDefaultImg(int isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    public void setIsShowCheck(int isShowCheck) {
        this.isShowCheck = isShowCheck;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealHead(String realHead) {
        this.realHead = realHead;
    }

    public void setRealHeadUrl(String realHeadUrl) {
        this.realHeadUrl = realHeadUrl;
    }

    public void setShowHead(String showHead) {
        this.showHead = showHead;
    }

    public void setShowHeadUrl(String showHeadUrl) {
        this.showHeadUrl = showHeadUrl;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
