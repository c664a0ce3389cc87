/*
 * Describes one purchasable item with a description, item type, value, prices in both int and
 * string form, first-purchase prices in both forms, pay ids and a googlePrice string. Every setter
 * only stores its argument, except setGooglePrice(String), which also raises the isGooglePrice
 * flag.
 */
package com.gartevia.show.bean;

public class VIPListBeanV2 {

    private String desc;
    private int itemType;
    /**
     * prices is a string while price below is an int, and firstPrices and firstPrice form a
     * similar pair. Each field in a pair is independent, so setting one never updates its partner.
     */
    private String prices;
    private String ratioDesc;
    private int value;
    private int thirdPartyPId;
    private int isChecked;
    /**
     * outPayIds is a single string and pairPayId an int. No splitting or parsing of outPayIds
     * happens here.
     */
    private String outPayIds;
    private int pairPayId;
    private int isFirst;
    private int price;
    private int id;
    private String symbol;
    private int limitBuy;
    private String firstPrices;
    private int firstPrice;
    private String googlePrice;
    /**
     * Starts false and changes only through the setGooglePrice overloads. getGooglePrice returns
     * the string, while isGooglePrice() returns this flag.
     */
    private boolean isGooglePrice = false;

    public String getDesc() {
        return desc;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPrices() {
        return prices;
    }

    public String getRatioDesc() {
        return ratioDesc;
    }

    public int getValue() {
        return value;
    }

    public int getThirdPartyPId() {
        return thirdPartyPId;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getOutPayIds() {
        return outPayIds;
    }

    public int getPairPayId() {
        return pairPayId;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public int getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setRatioDesc(String ratioDesc) {
        this.ratioDesc = ratioDesc;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setThirdPartyPId(int thirdPartyPId) {
        this.thirdPartyPId = thirdPartyPId;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setOutPayIds(String outPayIds) {
        this.outPayIds = outPayIds;
    }

    public void setPairPayId(int pairPayId) {
        this.pairPayId = pairPayId;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getPrice() {
        return price;
    }

    public int getLimitBuy() {
        return limitBuy;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setLimitBuy(int limitBuy) {
        this.limitBuy = limitBuy;
    }

    public String getFirstPrices() {
        return firstPrices;
    }

    public int getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrices(String firstPrices) {
        this.firstPrices = firstPrices;
    }

    public void setFirstPrice(int firstPrice) {
        this.firstPrice = firstPrice;
    }

    public boolean isGooglePrice() {
        return isGooglePrice;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    /**
     * Stores the string, then calls the boolean overload with true. The flag therefore turns true
     * on every call, even when the string is null, and Java picks this overload for any String
     * argument, including a null literal.
     */
    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
        setGooglePrice(true);
    }

    /**
     * The only way to clear the flag. Calling setGooglePrice(false) after setGooglePrice("x")
     * keeps the string but makes isGooglePrice() return false, so call order decides the final
     * flag.
     */
    public void setGooglePrice(boolean googlePrice) {
        isGooglePrice = googlePrice;
    }
}
