/*
 * Holds one user's invite summary: three commission amounts kept as strings, three per-level
 * invite counts, a total invite count, two URL strings and the user's id. The only constructor
 * takes all ten values, and each setter overwrites one field without checks, so the object is a
 * plain mutable value holder.
 */
package com.gartevia.show.bean;

/**
 * Declaring the constructor below means Java adds no no-argument one, so any code creating an
 * InviteBean must supply all ten values in the listed order; a blank instance cannot be made with
 * new InviteBean().
 */
public class InviteBean {
    /**
     * The commission fields are strings, so no arithmetic or formatting is applied here; the text
     * comes back from the getters exactly as it was given.
     */
    private String accumulatedCommission;
    private String currentCommission;
    private String frozenCommission;
    private int inviteCountLev1;
    private int inviteCountLev2;
    private int inviteCountLev3;
    /**
     * Stored independently of the three level counts: nothing here sums inviteCountLev1 to
     * inviteCountLev3 into it, so with counts 3, 2 and 1 it keeps whatever was passed, which need
     * not be 6.
     */
    private int inviteNum;
    private String inviteUrl;
    private String ruleUrl;
    private int userId;

    public InviteBean(String accumulatedCommission, String currentCommission, String frozenCommission, int inviteCountLev1, int inviteCountLev2, int inviteCountLev3, int inviteNum, String inviteUrl, String ruleUrl, int userId) {
        this.accumulatedCommission = accumulatedCommission;
        this.currentCommission = currentCommission;
        this.frozenCommission = frozenCommission;
        this.inviteCountLev1 = inviteCountLev1;
        this.inviteCountLev2 = inviteCountLev2;
        this.inviteCountLev3 = inviteCountLev3;
        this.inviteNum = inviteNum;
        this.inviteUrl = inviteUrl;
        this.ruleUrl = ruleUrl;
        this.userId = userId;
    }

    public String getAccumulatedCommission() {
        return this.accumulatedCommission;
    }

    public String getCurrentCommission() {
        return this.currentCommission;
    }

    public String getFrozenCommission() {
        return this.frozenCommission;
    }

    public int getInviteCountLev1() {
        return this.inviteCountLev1;
    }

    public int getInviteCountLev2() {
        return this.inviteCountLev2;
    }

    public int getInviteCountLev3() {
        return this.inviteCountLev3;
    }

    public int getInviteNum() {
        return this.inviteNum;
    }

    public String getInviteUrl() {
        return this.inviteUrl;
    }

    public String getRuleUrl() {
        return this.ruleUrl;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setAccumulatedCommission(String accumulatedCommission) {
        this.accumulatedCommission = accumulatedCommission;
    }

    public void setCurrentCommission(String currentCommission) {
        this.currentCommission = currentCommission;
    }

    public void setFrozenCommission(String frozenCommission) {
        this.frozenCommission = frozenCommission;
    }

    public void setInviteCountLev1(int inviteCountLev1) {
        this.inviteCountLev1 = inviteCountLev1;
    }

    public void setInviteCountLev2(int inviteCountLev2) {
        this.inviteCountLev2 = inviteCountLev2;
    }

    public void setInviteCountLev3(int inviteCountLev3) {
        this.inviteCountLev3 = inviteCountLev3;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
