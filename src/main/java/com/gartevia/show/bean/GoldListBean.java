/*
 * Describes one gold purchase option with price, gold amounts, display text, payment ids and a
 * separately stored store price string. Most numeric fields are boxed Integers that stay null
 * until set, so unboxing an unset one into an int throws NullPointerException. limitBuy and
 * pairPayId are primitives and start at 0. The only logic is the pair of setGooglePrice overloads,
 * where storing the price string also raises isGooglePrice.
 */
package com.gartevia.show.bean;

public class GoldListBean {



    private Integer activeGold;
    private String desc;
    private String descExtra;
    private String goldImg;

    /**
     * Records whether setGooglePrice(String) has run. It is not computed from the googlePrice
     * value itself.
     */
    private boolean isGooglePrice=false;//是否已设置googlePrice

    private String googlePrice;// google 支付的价格

    private Integer id;

    private Integer isHot;
    private Integer isOnceReward;
    private int limitBuy;
    private String outPayIds;

    private int pairPayId;

    /**
     * price and the other Integer fields are stored as given; nothing ties price to googlePrice or
     * symbol.
     */
    private Integer price;
    private Integer rewardGold;
    private String symbol;
    private Integer thirdPartyPId;
    private Integer value;
    private Integer vipPresent;

    public Integer getActiveGold() {
        return activeGold;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescExtra() {
        return descExtra;
    }

    public String getGoldImg() {
        return goldImg;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public Integer getIsOnceReward() {
        return isOnceReward;
    }

    public int getLimitBuy() {
        return limitBuy;
    }

    public String getOutPayIds() {
        return outPayIds;
    }

    public int getPairPayId() {
        return pairPayId;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRewardGold() {
        return rewardGold;
    }

    public String getSymbol() {
        return symbol;
    }

    public Integer getThirdPartyPId() {
        return thirdPartyPId;
    }

    public Integer getValue() {
        return value;
    }

    public Integer getVipPresent() {
        return vipPresent;
    }

    public boolean isGooglePrice() {
        return isGooglePrice;
    }

    public void setActiveGold(Integer activeGold) {
        this.activeGold = activeGold;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescExtra(String descExtra) {
        this.descExtra = descExtra;
    }

    public void setGoldImg(String goldImg) {
        this.goldImg = goldImg;
    }

    /**
     * Stores the string and then calls the boolean overload with true, so any argument marks the
     * price as set. For example, setGooglePrice(null) leaves googlePrice null and isGooglePrice
     * true.
     */
    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
        setGooglePrice(true);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public void setIsOnceReward(Integer isOnceReward) {
        this.isOnceReward = isOnceReward;
    }

    public void setLimitBuy(int limitBuy) {
        this.limitBuy = limitBuy;
    }

    public void setOutPayIds(String outPayIds) {
        this.outPayIds = outPayIds;
    }

    public void setPairPayId(int pairPayId) {
        this.pairPayId = pairPayId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRewardGold(Integer rewardGold) {
        this.rewardGold = rewardGold;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setThirdPartyPId(Integer thirdPartyPId) {
        this.thirdPartyPId = thirdPartyPId;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setVipPresent(Integer vipPresent) {
        this.vipPresent = vipPresent;
    }

    /**
     * Changes only the flag. Calling it with false leaves the stored googlePrice string in place,
     * so the flag and the string can then disagree.
     */
    public void setGooglePrice(boolean googlePrice) {
        isGooglePrice = googlePrice;
    }
}
