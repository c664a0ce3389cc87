/*
 * Plain holder for a user's level data: a gap value, two strings and the level number, each stored
 * and returned as given.
 */
package com.gartevia.show.bean;

public class UserLeveBean {

    private int escalationGap;
    private String levInfo;
    private String levelMap;
    /**
     * Spelled with a capital U, so setUserLevel assigns it without this. because its parameter
     * userLevel differs only in case.
     */
    private int UserLevel;

    public int getEscalationGap() {
        return escalationGap;
    }

    public String getLevInfo() {
        return levInfo;
    }

    public String getLevelMap() {
        return levelMap;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setEscalationGap(int escalationGap) {
        this.escalationGap = escalationGap;
    }

    public void setLevInfo(String levInfo) {
        this.levInfo = levInfo;
    }

    public void setLevelMap(String levelMap) {
        this.levelMap = levelMap;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }
}
