/*
 * Holds a payment response: a rel flag and an integer status wrapped around a DataBean. The
 * DataBean carries a cashier URL, order and trade numbers, a sign string, and an SdkParamsBean
 * that holds the amount and an order id as strings. The outer values come from the constructor or
 * the setters. The nested beans start with every field null and are filled only through their
 * setters.
 */
package com.gartevia.show.bean;

public class PtmPayInfoBean {

    private DataBean data;
    private Boolean rel;
    private int status;

    public PtmPayInfoBean(DataBean data, Boolean rel, int status) {
        this.data = data;
        this.rel = rel;
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public Boolean getRel() {
        return rel;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRel(Boolean rel) {
        this.rel = rel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * DataBean and SdkParamsBean are non-static inner classes, so each instance needs an enclosing
     * PtmPayInfoBean and is created as outer.new DataBean().
     */
    public class DataBean {

        private String cashierUrl;
        private String orderNo;
        /**
         * The nested parameters are a separate object; getSdkParams returns null until
         * setSdkParams has been called, even when the other DataBean fields are set.
         */
        private SdkParamsBean sdkParams;
        private String sign;
        private String tradeNo;

        public String getCashierUrl() {
            return cashierUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public SdkParamsBean getSdkParams() {
            return sdkParams;
        }

        public String getSign() {
            return sign;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setCashierUrl(String cashierUrl) {
            this.cashierUrl = cashierUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSdkParams(SdkParamsBean sdkParams) {
            this.sdkParams = sdkParams;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }

    public class SdkParamsBean {

        private String amount;
        private String orderId;

        public String getAmount() {
            return amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
