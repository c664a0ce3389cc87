package com.gartevia.show.bean;

/** One day of an anchor's live statistics: the day, time live (seconds) and income. */
public class LiveStatisticsBean {
    private String statisticsDay;
    private long lvbTime;
    private long income;

    public String getStatisticsDay() {
        return statisticsDay;
    }

    public long getLvbTime() {
        return lvbTime;
    }

    public long getIncome() {
        return income;
    }
}
