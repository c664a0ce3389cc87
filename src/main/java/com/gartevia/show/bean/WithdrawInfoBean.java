/*
 * Holds withdrawal data: a nested balance, an available amount, a minimum, an int flag and two
 * rule strings, all stored and returned unchanged. It is Serializable, and its balance type is an
 * inner class, so each balance object belongs to some WithdrawInfoBean instance.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class WithdrawInfoBean implements Serializable{

    /**
     * The field is spelled Balance with a capital letter, while the accessors are getBalance and
     * setBalance; code that reads fields by name must use the capitalized spelling.
     */
    private BalanceBean Balance;
    private int amountAvailable;
    private int dollarMin;
    private int isUnionAuthor;
    private String withdrawalRulesInfo;
    private String withdrawalRulesUrl;

    public void setBalance(BalanceBean Balance) {
        this.Balance = Balance;
    }

    public void setAmountAvailable(int amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public void setDollarMin(int dollarMin) {
        this.dollarMin = dollarMin;
    }

    public void setIsUnionAuthor(int isUnionAuthor) {
        this.isUnionAuthor = isUnionAuthor;
    }

    public void setWithdrawalRulesInfo(String withdrawalRulesInfo) {
        this.withdrawalRulesInfo = withdrawalRulesInfo;
    }

    public void setWithdrawalRulesUrl(String withdrawalRulesUrl) {
        this.withdrawalRulesUrl = withdrawalRulesUrl;
    }

    public BalanceBean getBalance() {
        return Balance;
    }

    public int getAmountAvailable() {
        return amountAvailable;
    }

    public int getDollarMin() {
        return dollarMin;
    }

    public int getIsUnionAuthor() {
        return isUnionAuthor;
    }

    public String getWithdrawalRulesInfo() {
        return withdrawalRulesInfo;
    }

    public String getWithdrawalRulesUrl() {
        return withdrawalRulesUrl;
    }

    /**
     * Non-static inner class with only the implicit constructor, so it is created as info.new
     * BalanceBean() and holds a reference to that enclosing object, which serialization writes
     * along with it.
     */
    public class BalanceBean implements Serializable{

        /**
         * All four counts are primitive ints, so an unset value reads as 0 and cannot be told
         * apart from a real zero.
         */
        private int amount;
        private int coin;
        private int diamond;
        private int freezeDollar;

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public void setFreezeDollar(int freezeDollar) {
            this.freezeDollar = freezeDollar;
        }

        public int getAmount() {
            return amount;
        }

        public int getCoin() {
            return coin;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getFreezeDollar() {
            return freezeDollar;
        }
    }
}
