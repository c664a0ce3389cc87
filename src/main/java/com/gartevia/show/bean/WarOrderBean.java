/*
 * Holds two experience counts, a remaining time as a long and two detail objects, HighDTO and
 * NormalDTO, which have no import and so resolve from this package. It offers only plain getters
 * and setters, with no checks.
 */
package com.gartevia.show.bean;

public class WarOrderBean {

    private int exp;
    private HighDTO highDTO;
    /**
     * A long, unlike the int fields, so it can hold values beyond the int range.
     */
    private long leftTime;
    private NormalDTO normalDTO;
    private int userExp;

    public int getExp() {
        return exp;
    }

    public HighDTO getHighDTO() {
        return highDTO;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public NormalDTO getNormalDTO() {
        return normalDTO;
    }

    public int getUserExp() {
        return userExp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setHighDTO(HighDTO highDTO) {
        this.highDTO = highDTO;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setNormalDTO(NormalDTO normalDTO) {
        this.normalDTO = normalDTO;
    }

    public void setUserExp(int userExp) {
        this.userExp = userExp;
    }
}
