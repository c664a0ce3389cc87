/*
 * Describes one gift with its id, animation id, name, image, price, income, type and free count,
 * held as plain ints and strings. It is Serializable, so a whole instance can travel as one
 * object. Every int defaults to 0 when the source leaves it out.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {

    private int animateId;
    private int freeNum;
    /**
     * giftPrice and giftIncome are separate fields with no link in this class. Neither is computed
     * from the other, so each must be set on its own.
     */
    private int giftId;
    private String giftImg;
    private String giftName;
    private int giftPrice;
    private int giftType;
    private int giftIncome;

    public int getAnimateId() {
        return animateId;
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

    public void setAnimateId(int animateId) {
        this.animateId = animateId;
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
}
