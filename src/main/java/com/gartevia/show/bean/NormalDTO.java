/*
 * Holds one reward item, with its icon, type, count, reward code, reward type and status, through
 * plain getters and setters. Every int field starts at zero and itemIcon starts at null, so a zero
 * read back cannot be told apart from a value never set.
 */
package com.gartevia.show.bean;

public class NormalDTO {

    /**
     * Stored as an int rather than a boolean, and no value is interpreted here.
     */
    private int isNull;
    private String itemIcon;
    private int itemType;
    private int num;
    private int rewardCode;
    private int rewardType;
    private int status;

    public int getIsNull() {
        return isNull;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public int getItemType() {
        return itemType;
    }

    public int getNum() {
        return num;
    }

    public int getRewardCode() {
        return rewardCode;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getStatus() {
        return status;
    }

    public void setIsNull(int isNull) {
        this.isNull = isNull;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRewardCode(int rewardCode) {
        this.rewardCode = rewardCode;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
