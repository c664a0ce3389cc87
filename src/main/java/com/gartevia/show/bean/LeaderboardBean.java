/*
 * Holds one leaderboard row: rank, score, reward, user id and status, level and flag ints, and
 * profile strings such as nick and head image. No constructor is declared, so instances start from
 * Java's defaults, 0 for ints and null for strings, and are filled through the setters.
 */
package com.gartevia.show.bean;

public class LeaderboardBean {

    private int diamondLevel;
    private int goldLevel;
    private String headImg;
    private int isAuth;
    private int isVip;
    private String nation;
    private String nationImg;
    private String nick;
    private int rank;
    private int reward;
    /**
     * Kept as an int but exposed as text by getScore, while setScore takes an int.
     */
    private int score;
    private int sex;
    private int userId;
    private int userStatus;

    public int getDiamondLevel() {
        return diamondLevel;
    }

    public int getGoldLevel() {
        return goldLevel;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getNation() {
        return nation;
    }

    public String getNationImg() {
        return nationImg;
    }

    public String getNick() {
        return nick;
    }

    public int getRank() {
        return rank;
    }

    public int getReward() {
        return reward;
    }

    /**
     * Converts on every call with String.valueOf, so a score of 1500 comes back as "1500" and an
     * unset score as "0"; because the getter and setter types differ, tools that pair accessors by
     * type will not treat score as one read-write property.
     */
    public String getScore() {
        return String.valueOf(score);
    }

    public int getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setDiamondLevel(int diamondLevel) {
        this.diamondLevel = diamondLevel;
    }

    public void setGoldLevel(int goldLevel) {
        this.goldLevel = goldLevel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationImg(String nationImg) {
        this.nationImg = nationImg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
