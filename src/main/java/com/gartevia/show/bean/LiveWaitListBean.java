/*
 * Holds one wait-list statistics record that the constructor fills all at once: a call time, a
 * match time and a statistics day. The accessors read and replace these values without checks, so
 * any ints and a null day are kept as given.
 */
package com.gartevia.show.bean;

public class LiveWaitListBean {
    private int callTime;
    private int matchTime;
    private String statisticsDay;

    public LiveWaitListBean(int callTime, int matchTime, String statisticsDay) {
        this.callTime = callTime;
        this.matchTime = matchTime;
        this.statisticsDay = statisticsDay;
    }

    public int getCallTime() {
        return callTime;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public String getStatisticsDay() {
        return statisticsDay;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatisticsDay(String statisticsDay) {
        this.statisticsDay = statisticsDay;
    }
}
