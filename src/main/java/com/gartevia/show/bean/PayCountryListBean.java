/*
 * Holds a country together with its payment IDs packed in one string that this class never parses.
 * The constructor sets all three values at once.
 */
package com.gartevia.show.bean;

public class PayCountryListBean {
    private int countryId;
    private String countryName;
    private String payIds;

    public PayCountryListBean(int countryId, String countryName, String payIds) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.payIds = payIds;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }


    /**
     * Reads payIds despite the getter's name; setPayList writes the same field, so the two stay
     * paired.
     */
    public String getPayList() {
        return payIds;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPayList(String payIds) {
        this.payIds = payIds;
    }

}
