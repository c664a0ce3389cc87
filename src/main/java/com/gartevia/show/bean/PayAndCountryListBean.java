/*
 * Groups the payment methods available for one country as a list of PayList entries. The getter
 * returns the stored list reference, so callers share and can change the same list; the list may
 * also be null if it was never set.
 */
package com.gartevia.show.bean;

import java.util.List;

public class PayAndCountryListBean {
    private int countryId;
    private String countryName;
    private List<PayList> payList;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public List<PayList> getPayList() {
        return payList;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPayList(List<PayList> payList) {
        this.payList = payList;
    }


    /**
     * Non-static inner class, so every PayList must be created through an existing outer instance
     * (outer.new PayList()); a standalone new PayList() does not compile outside the outer class.
     */
    public class PayList {

        private String name;
        private int payClassifyId;
        private int payId;
        private String payImg;

        public String getName() {
            return name;
        }

        public int getPayClassifyId() {
            return payClassifyId;
        }

        public int getPayId() {
            return payId;
        }

        public String getPayImg() {
            return payImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayClassifyId(int payClassifyId) {
            this.payClassifyId = payClassifyId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public void setPayImg(String payImg) {
            this.payImg = payImg;
        }
    }

}
