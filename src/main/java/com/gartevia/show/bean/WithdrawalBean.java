package com.gartevia.show.bean;

/** One withdrawal record: amount, status and time (ms). */
public class WithdrawalBean {
    private String money;
    private int status;
    private long time;

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
