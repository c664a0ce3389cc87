/*
 * Holds one payment order as strings: merchant and user IDs, order ID, amount, currency, callback
 * URLs, a subject, a version, a signature and a redirect HTML body. Each value is stored and
 * returned untouched, with no parsing, formatting or checks.
 */
package com.gartevia.show.bean;

public class PayMaxBean {

    private String bizType;
    private String callbackUrl;
    private String currency;
    private String frontCallBackUrl;
    private String merchantId;
    private String orderId;
    /**
     * Kept as the raw text given to the setter, and nothing here escapes or validates it before a
     * caller renders it.
     */
    private String redirectHtml;
    /**
     * Carried only as given; this class neither builds nor checks the signature against the other
     * fields, so any field change after it is set leaves the value unchanged.
     */
    private String sign;
    private String subject;
    /**
     * Held as text, so callers that do arithmetic must parse it, and a malformed value only fails
     * at that point.
     */
    private String totalAmount;
    private String userId;
    private String version;

    public String getBizType() {
        return bizType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFrontCallBackUrl() {
        return frontCallBackUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRedirectHtml() {
        return redirectHtml;
    }

    public String getSign() {
        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFrontCallBackUrl(String frontCallBackUrl) {
        this.frontCallBackUrl = frontCallBackUrl;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRedirectHtml(String redirectHtml) {
        this.redirectHtml = redirectHtml;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
