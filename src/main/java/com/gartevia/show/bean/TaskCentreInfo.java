/*
 * Holds task-centre figures: completed and total reward, a diamond count and a minimum withdrawal
 * as ints, plus the current dollar amount as a String. Values arrive only through setters, so the
 * ints read 0 and curDollar reads null until set.
 */
package com.gartevia.show.bean;

public class TaskCentreInfo {
    private int completedReward;
    /**
     * Kept as a String, so the dollar amount keeps whatever formatting it was given and is never
     * parsed here.
     */
    private String curDollar;
    private int diamond;
    private int minWithdrawal;
    private int totalReward;

    public int getCompletedReward() {
        return completedReward;
    }

    public String getCurDollar() {
        return curDollar;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getMinWithdrawal() {
        return minWithdrawal;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public void setCompletedReward(int completedReward) {
        this.completedReward = completedReward;
    }

    public void setCurDollar(String curDollar) {
        this.curDollar = curDollar;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setMinWithdrawal(int minWithdrawal) {
        this.minWithdrawal = minWithdrawal;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }
}
