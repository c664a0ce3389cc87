/*
 * Holds one decoded video-chat callback message, read with fastjson. Its flat ints and strings
 * cover the chat, both users, charge records, end details, income and balances, plus a nested
 * ResultMsg and TRtcBean.Param. Most fields bind by their own names, while _c, _d and _st are
 * pinned to those exact JSON keys. Nothing here checks or combines values. A field absent from the
 * JSON keeps its default: 0 for ints, null for strings and objects.
 */
package com.gartevia.show.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * emq 接收视频聊天回调数据
 */

public class EmqMessage {

    /**
     * The JSONField name is repeated on the getter and setter, so writing and parsing both use the
     * key "_c" whichever member fastjson binds through. _d follows the same pattern.
     */
    @JSONField(name = "_c")
    private int _c;
    @JSONField(name = "_d")
    private int _d;
    /**
     * Starts explicitly at 0, the same as the int default, so a message without this key reads 0
     * from get_st. Unlike _c and _d, its accessors carry no JSONField annotation.
     */
    @JSONField(name = "_st")
    private int _st = 0;

    private int im_custom_type;
    private int chatId;
    private int otherUserId;
    private int chargeApplyRecordId;
    private int chargeRecordId;
    private int endtype;
    private String channelId;
    private int recordId;
    /**
     * Nested result object, null when the JSON has no resultMsg, so check it before reading its
     * members.
     */
    private ResultMsg resultMsg;
    private int resultCode;
    private int income;
    private int userDiamond;
    private String endReason;
    private int starsIncome;
    private int userStars;
    private int useGold;
    /**
     * Reuses the nested Param type from TRtcBean, so this message and TRtcBean share one shape for
     * those parameters. A change there changes what is parsed here.
     */
    private TRtcBean.Param param;
    private int userGold;
    private int userBeans;
    private int userId;
    private int chargeId;


    public String getChannelId() {
        return channelId;
    }

    public int getChargeApplyRecordId() {
        return chargeApplyRecordId;
    }

    public int getChargeId() {
        return chargeId;
    }

    public int getChargeRecordId() {
        return chargeRecordId;
    }

    public int getChatId() {
        return chatId;
    }

    public String getEndReason() {
        return endReason;
    }

    public int getEndtype() {
        return endtype;
    }

    public int getIm_custom_type() {
        return im_custom_type;
    }

    public int getIncome() {
        return income;
    }

    public int getOtherUserId() {
        return otherUserId;
    }

    public TRtcBean.Param getParam() {
        return param;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public int getStarsIncome() {
        return starsIncome;
    }

    public int getUseGold() {
        return useGold;
    }

    public int getUserBeans() {
        return userBeans;
    }

    public int getUserDiamond() {
        return userDiamond;
    }

    public int getUserGold() {
        return userGold;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStars() {
        return userStars;
    }

    @JSONField(name = "_c")
    public int get_c() {
        return _c;
    }

    @JSONField(name = "_d")
    public int get_d() {
        return _d;
    }

    public int get_st() {
        return _st;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChargeApplyRecordId(int chargeApplyRecordId) {
        this.chargeApplyRecordId = chargeApplyRecordId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public void setChargeRecordId(int chargeRecordId) {
        this.chargeRecordId = chargeRecordId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setEndtype(int endtype) {
        this.endtype = endtype;
    }

    public void setIm_custom_type(int im_custom_type) {
        this.im_custom_type = im_custom_type;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setOtherUserId(int otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setParam(TRtcBean.Param param) {
        this.param = param;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setStarsIncome(int starsIncome) {
        this.starsIncome = starsIncome;
    }

    public void setUseGold(int useGold) {
        this.useGold = useGold;
    }

    public void setUserBeans(int userBeans) {
        this.userBeans = userBeans;
    }

    public void setUserDiamond(int userDiamond) {
        this.userDiamond = userDiamond;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStars(int userStars) {
        this.userStars = userStars;
    }

    @JSONField(name = "_c")
    public void set_c(int _c) {
        this._c = _c;
    }

    @JSONField(name = "_d")
    public void set_d(int _d) {
        this._d = _d;
    }

    public void set_st(int _st) {
        this._st = _st;
    }

    /**
     * Builds one line of debug text from the fields in a fixed order. channelId, recordId,
     * endReason, userId, chargeId and _st do not appear in it, so log output cannot show them.
     * resultMsg and param print through their own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "EmqMessage{" +
                "im_custom_type=" + im_custom_type +
                ", _c=" + _c +
                ", chatId=" + chatId +
                ", otherUserId=" + otherUserId +
                ", chargeApplyRecordId=" + chargeApplyRecordId +
                ", chargeRecordId=" + chargeRecordId +
                ", endtype=" + endtype +
                ", _d=" + _d +
                ", resultCode=" + resultCode +
                ", resultMsg=" + resultMsg +
                ", income=" + income +
                ", userDiamond=" + userDiamond +
                ", starsIncome=" + starsIncome +
                ", userStars=" + userStars +
                ", useGold=" + useGold +
                ", param=" + param +
                ", userGold=" + userGold +
                ", userBeans=" + userBeans +
                '}';
    }
}
