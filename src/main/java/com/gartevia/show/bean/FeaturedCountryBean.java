/*
 * Wraps a list of featured countries, each entry holding an id, an image, a name and a selection
 * flag. The list is stored and returned by reference without copying, so changes made through
 * either side are shared.
 */
package com.gartevia.show.bean;

import java.util.List;

public class FeaturedCountryBean {


    private List<CountryListBean> countryList;

    public List<CountryListBean> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryListBean> countryList) {
        this.countryList = countryList;
    }

    public static class CountryListBean {

        private int countryId;
        private String countryImg;
        private String countryName;
        /**
         * Boxed Boolean, so it is null until set. Unboxing getSelect() in a plain if throws a
         * NullPointerException then, while Boolean.TRUE.equals(getSelect()) treats null as false.
         */
        private Boolean isSelect;

        public int getCountryId() {
            return countryId;
        }

        public String getCountryImg() {
            return countryImg;
        }

        public String getCountryName() {
            return countryName;
        }

        public Boolean getSelect() {
            return isSelect;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public void setCountryImg(String countryImg) {
            this.countryImg = countryImg;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }
    }
}
