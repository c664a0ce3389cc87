/*
 * Carries one gift entry as a serializable bean. It mixes public fields, which callers can read or
 * write directly, with getter and setter pairs that only copy values in and out. No method
 * computes anything or checks ranges. Until something is set, every int is 0, each String is null
 * and isSelected is false.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class GiftBeanV2 implements Serializable {
    /**
     * rewardGold, isLucky, effectId, rate, levelLimit and itemId are private, so code outside the
     * class reaches them only through their accessors, unlike the public fields below.
     */
    private int rewardGold;
    private int isLucky;
    public int animateId;
    public int giftIncome;
    public int giftType;
    public int freeNum;//免费礼物数量
    public int giftId;//礼物id
    public String giftImg;
    public String giftName;
    public int giftPrice;
    /**
     * The explicit false matches the Java default. isSelected() and setSelected read and write
     * this same public field, so direct writes and setter calls always see each other.
     */
    public boolean isSelected = false;//是否选中
    private int effectId;
    private int rate;
    private int levelLimit;//等级限制

    public int getAnimateId() {
        return animateId;
    }

    public int getEffectId() {
        return effectId;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getGiftIncome() {
        return giftIncome;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsLucky() {
        return isLucky;
    }


    public int getRate() {
        return rate;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setAnimateId(int animateId) {
        this.animateId = animateId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftIncome(int giftIncome) {
        this.giftIncome = giftIncome;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public int getLevelLimit() {
        return levelLimit;
    }

    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }


    /**
     * itemId is declared further down. Inside a method, a field can be used no matter where it is
     * declared, so this ordering has no effect.
     */
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    private int itemId;

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }
}
