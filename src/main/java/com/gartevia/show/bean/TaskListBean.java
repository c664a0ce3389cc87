/*
 * Describes one task row: progress as accomplishNum against neededNum, a draw flag, an experience
 * reward, a description, a task id and a task reward. The constructor takes every field except
 * taskReward, which stays 0 until setTaskReward runs.
 */
package com.gartevia.show.bean;

public class TaskListBean {
    private int accomplishNum;
    private int isDraw;
    private int neededNum;
    private int rewardExp;
    private String taskDesc;
    private int taskId;
    private int taskReward;

    /**
     * The arguments go in the order accomplishNum, isDraw, neededNum, rewardExp, taskDesc, taskId.
     * The first four are all ints, so swapping two of them still compiles. For example, new
     * TaskListBean(3, 0, 5, 10, "d", 1) records 3 of 5 done with 10 experience.
     */
    public TaskListBean(int accomplishNum, int isDraw, int neededNum, int rewardExp, String taskDesc, int taskId) {
        this.accomplishNum = accomplishNum;
        this.isDraw = isDraw;
        this.neededNum = neededNum;
        this.rewardExp = rewardExp;
        this.taskDesc = taskDesc;
        this.taskId = taskId;
    }

    public int getAccomplishNum() {
        return accomplishNum;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public int getNeededNum() {
        return neededNum;
    }

    public int getRewardExp() {
        return rewardExp;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Reads 0 for any instance whose setTaskReward was never called, because the constructor does
     * not set this field.
     */
    public int getTaskReward() {
        return taskReward;
    }

    public void setAccomplishNum(int accomplishNum) {
        this.accomplishNum = accomplishNum;
    }

    public void setIsDraw(int isDraw) {
        this.isDraw = isDraw;
    }

    public void setNeededNum(int neededNum) {
        this.neededNum = neededNum;
    }

    public void setRewardExp(int rewardExp) {
        this.rewardExp = rewardExp;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskReward(int taskReward) {
        this.taskReward = taskReward;
    }
}
