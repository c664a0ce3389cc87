/*
 * Carries one VIP plan option: description strings, several price fields, a month count, a symbol,
 * hot and tip flags and two third-party product ids, each with a plain getter and setter. Only
 * isFirst starts at a value other than the Java default.
 */
package com.gartevia.show.bean;

public class VIPListBean {

    private String dateDesc;
    private String desc;
    /**
     * dollar, firstPrice and price are separate ints. None is derived from another here, so each
     * must be set on its own.
     */
    private int dollar;
    private int firstPrice;
    private String freeTrialDesc;
    private int id;
    /**
     * Written as =- 1, which Java parses as = -1. The other ints start at 0, but new
     * VIPListBean().getIsFirst() returns -1, so an unset value is told apart from an explicit 0.
     */
    private int isFirst =- 1;
    private int isHot;
    private int month;
    private int price;
    private String symbol;
    private int thirdPartyPId;
    private int thirdProductId;
    private int tipStyle;

    public String getDateDesc() {
        return dateDesc;
    }

    public String getDesc() {
        return desc;
    }

    public int getDollar() {
        return dollar;
    }

    public int getFirstPrice() {
        return firstPrice;
    }

    public String getFreeTrialDesc() {
        return freeTrialDesc;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getMonth() {
        return month;
    }

    public int getPrice() {
        return price;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getThirdPartyPId() {
        return thirdPartyPId;
    }

    public int getThirdProductId() {
        return thirdProductId;
    }

    public int getTipStyle() {
        return tipStyle;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }

    public void setFirstPrice(int firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setFreeTrialDesc(String freeTrialDesc) {
        this.freeTrialDesc = freeTrialDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setThirdPartyPId(int thirdPartyPId) {
        this.thirdPartyPId = thirdPartyPId;
    }

    public void setThirdProductId(int thirdProductId) {
        this.thirdProductId = thirdProductId;
    }

    public void setTipStyle(int tipStyle) {
        this.tipStyle = tipStyle;
    }

    /**
     * Overwrites the -1 default with whatever value is given, and stores -1 as well if that is
     * passed.
     */
    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getIsFirst() {
        return isFirst;
    }
}
