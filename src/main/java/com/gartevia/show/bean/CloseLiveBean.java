/*
 * Sums up an ended live session: counts for coin, duration, end time, followers, income, likes,
 * people and party time, plus a ranking list of users. Every int starts at 0 and the ranking
 * starts as an empty ArrayList, so a new instance reads as zeros and an empty list rather than
 * null.
 */
package com.gartevia.show.bean;

import java.util.ArrayList;
import java.util.List;

public class CloseLiveBean {

    private int coin = 0;
    private int duration = 0;
    private int endTime = 0;
    private int followNum = 0;
    private int income = 0;
    private int likeNum = 0;
    private int peopleNum = 0;
    private int partyTime = 0;
    /**
     * Starts non-null so callers can loop over it without a check, but setUserRanking can replace
     * it with any list, including null.
     */
    private List<UserRankingBean> userRanking = new ArrayList<>();

    public int getCoin() {
        return coin;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getIncome() {
        return income;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPartyTime() {
        return partyTime;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's ranking.
     */
    public List<UserRankingBean> getUserRanking() {
        return userRanking;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPartyTime(int partyTime) {
        this.partyTime = partyTime;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setUserRanking(List<UserRankingBean> userRanking) {
        this.userRanking = userRanking;
    }

    /**
     * One ranking entry with a head image, a nickname and an int user ID.
     */
    public static class UserRankingBean {

        private String headImg;
        private String nick;
        private int userId;

        public String getHeadImg() {
            return headImg;
        }

        public String getNick() {
            return nick;
        }

        public int getUserId() {
            return userId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
