/*
 * Holds one gold record: amount, creation time, record type, description and wallet type, reached
 * through plain getters and setters. No constructor is declared, so the ints and createTime start
 * at 0 and tradeDesc at null.
 */
package com.gartevia.show.bean;

public class GoldDetailBean {
    private int amount;

    /**
     * createTime is a long while the other numbers are ints, so only it can hold values beyond the
     * 32-bit range.
     */
    private long createTime;

    private int recordType;

    private String tradeDesc;

    private int walletType;

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public int getWalletType() {
        return walletType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }
}
