/*
 * Holds one payment order response as strings: merchant and order numbers, order date, original
 * and traded amounts, pay info, response code, trade result and message, and the sign with its
 * type. Getters and setters pass values through unchanged.
 */
package com.gartevia.show.bean;

public class PtmNewPayInfoBean {

    private String mchId;
    private String mchOrderNo;
    private String orderDate;
    /**
     * Stored next to mchOrderNo, and nothing in this class links or compares the two numbers.
     */
    private String orderNo;
    /**
     * Held as text along with tradeAmount, and the two are never compared here, so any difference
     * between them is left for the caller to check.
     */
    private String oriAmount;
    private String payInfo;
    /**
     * Kept separate from tradeResult, and this class draws no success or failure from either;
     * callers must read both.
     */
    private String respCode;
    /**
     * Stored as received together with signType; this class does no signing or verification.
     */
    private String sign;
    private String signType;
    private String tradeAmount;
    private String tradeMsg;
    private String tradeResult;

    public String getMchId() {
        return mchId;
    }

    public String getMchOrderNo() {
        return mchOrderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOriAmount() {
        return oriAmount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeMsg() {
        return tradeMsg;
    }

    public String getTradeResult() {
        return tradeResult;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setMchOrderNo(String mchOrderNo) {
        this.mchOrderNo = mchOrderNo;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriAmount(String oriAmount) {
        this.oriAmount = oriAmount;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeMsg(String tradeMsg) {
        this.tradeMsg = tradeMsg;
    }

    public void setTradeResult(String tradeResult) {
        this.tradeResult = tradeResult;
    }
}
