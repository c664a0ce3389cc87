/*
 * Describes one payment method: a name, an image, a pay ID, a classify ID and a coin type. The
 * numeric fields are boxed Integer values that start as null.
 */
package com.gartevia.show.bean;

public class PayMethodBean {
    /**
     * Boxed, so assigning a null getter result to an int throws NullPointerException during
     * unboxing.
     */
    private Integer coinType;
    private String name;
    private Integer payClassifyId;
    private Integer payId;

    public Integer getCoinType() {
        return coinType;
    }

    /**
     * Declared between methods, but it is an ordinary field like the others.
     */
    private String payImg;
    public String getName() {
        return name;
    }

    public Integer getPayClassifyId() {
        return payClassifyId;
    }

    public Integer getPayId() {
        return payId;
    }

    public String getPayImg() {
        return payImg;
    }

    public void setCoinType(Integer coinType) {
        this.coinType = coinType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayClassifyId(Integer payClassifyId) {
        this.payClassifyId = payClassifyId;
    }

    public void setPayId(Integer payId) {
        this.payId = payId;
    }

    public void setPayImg(String payImg) {
        this.payImg = payImg;
    }
}
