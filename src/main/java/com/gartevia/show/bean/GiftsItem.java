/*
 * Represents a gift with snake_case fields, built either empty or from a JSONObject whose
 * camelCase keys are mapped onto those fields. The JSON constructor fills every field except
 * gift_iscur, which stays false until setGift_iscur is called. toString prints all eight fields.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class GiftsItem implements Serializable {


    /**
     * Leaves the ints at 0 and both Strings null. The JSON constructor differs: it turns a missing
     * name or icon into an empty string instead.
     */
    public GiftsItem() {

    }

    private int gift_id, gift_coin, gift_income, gift_type;
    private String gift_name;
    private String gift_icon;
    private boolean gift_iscur = false;
    private int animateId;


    public void setGift_iscur(boolean gift_iscur) {
        this.gift_iscur = gift_iscur;
    }

    public boolean isGift_iscur() {
        return gift_iscur;
    }

    public int getAnimateId() {
        return animateId;
    }

    public int getGift_coin() {
        return gift_coin;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public int getGift_id() {
        return gift_id;
    }

    public int getGift_income() {
        return gift_income;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setAnimateId(int animateId) {
        this.animateId = animateId;
    }

    public void setGift_coin(int gift_coin) {
        this.gift_coin = gift_coin;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_income(int gift_income) {
        this.gift_income = gift_income;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    @Override
    public String toString() {
        return "GiftItem{" +
                "gift_id=" + gift_id +
                ", gift_name='" + gift_name + '\'' +
                ", gift_icon='" + gift_icon + '\'' +
                ", gift_coin=" + gift_coin +
                ", gift_income=" + gift_income +
                ", gift_iscur=" + gift_iscur +
                ", gift_type=" + gift_type +
                ", animateId=" + animateId +
                '}';
    }

    /**
     * A missing key or an unusable value falls back to the given default. gift_type defaults to 1,
     * while the other ints default to 0. The key giftPrice fills gift_coin and giftImg fills
     * gift_icon. Example: {"giftId":7,"giftName":"Rose"} gives gift_id 7, gift_name Rose,
     * gift_coin 0 and gift_type 1. A null jsonObject throws NullPointerException on the first
     * optInt call.
     */
    public GiftsItem(JSONObject jsonObject) {
        this.gift_id = jsonObject.optInt("giftId", 0);
        this.gift_name = jsonObject.optString("giftName", "");
        this.gift_icon = jsonObject.optString("giftImg", "");
        this.gift_coin = jsonObject.optInt("giftPrice", 0);
        this.gift_type = jsonObject.optInt("giftType", 1);
        this.gift_income= jsonObject.optInt("giftIncome",0);
        this.animateId= jsonObject.optInt("animateId",0);

    }
}
