/*
 * Holds one day of party-room statistics for a user, covering coin, income, party time and the
 * statistics day. Values pass through getters and setters unchanged.
 */
package com.gartevia.show.bean;

public class PartyRoomStatisticsBean {

    private int coin;
    /**
     * Stored as an int, while partyTime and statisticsDay are long, so a value copied here from
     * those fields must fit in 32 bits.
     */
    private int createTime;
    private int id;
    private int partyIncome;
    private long partyTime;
    private long statisticsDay;
    private int userId;

    public int getCoin() {
        return coin;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getPartyIncome() {
        return partyIncome;
    }

    public long getPartyTime() {
        return partyTime;
    }

    public long getStatisticsDay() {
        return statisticsDay;
    }

    public int getUserId() {
        return userId;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPartyIncome(int partyIncome) {
        this.partyIncome = partyIncome;
    }

    public void setPartyTime(long partyTime) {
        this.partyTime = partyTime;
    }

    public void setStatisticsDay(long statisticsDay) {
        this.statisticsDay = statisticsDay;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
