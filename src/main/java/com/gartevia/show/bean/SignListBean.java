/*
 * Describes one day in a sign-in list: a day number, its display string and an item name. The two
 * constants supply the item names "card" and "box", and the static getters return them.
 */
package com.gartevia.show.bean;

public class SignListBean {
    private int day;
    private String dayStr;
    private String itemName;

    /**
     * These constants are static and final, so getSignCard and getSignBox always return these
     * exact strings.
     */
    public static final String SIGN_CARD = "card";
    public static final String SIGN_BOX = "box";

    public SignListBean(int day, String dayStr, String itemName) {
        this.day = day;
        this.dayStr = dayStr;
        this.itemName = itemName;
    }

    public int getDay() {
        return day;
    }

    public String getDayStr() {
        return dayStr;
    }

    public String getItemName() {
        return itemName;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public static String getSignBox() {
        return SIGN_BOX;
    }

    public static String getSignCard() {
        return SIGN_CARD;
    }
}
