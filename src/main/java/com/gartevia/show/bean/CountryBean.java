/*
 * Describes one country or area record with codes, a flag, a parent reference and names stored
 * under integer keys. Instances sort by firstLetter through compareTo, so a list can be ordered
 * with Collections.sort. getAreaName(int) picks one name from the map and falls back to an empty
 * string.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.Map;

public class CountryBean implements Comparable<CountryBean>, Serializable {

    private int areaLevel;
    /**
     * Maps an Integer key to the area name for that key. Read it through getAreaName(int) rather
     * than the raw map to get the empty-string fallback.
     */
    private Map<Integer, String> areaName;
    private String bdLocationId;
    private int childCount;
    private int countryCode;
    private String firstLetter;
    private int id;
    private String nationCode;
    private String nationFlag;
    private String parentCode;
    private int pid;

    public CountryBean(int areaLevel, Map<Integer, String> areaName, String bdLocationId, int childCount, int countryCode, String firstLetter, int id, String nationCode, String nationFlag, String parentCode, int pid) {
        this.areaLevel = areaLevel;
        this.areaName = areaName;
        this.bdLocationId = bdLocationId;
        this.childCount = childCount;
        this.countryCode = countryCode;
        this.firstLetter = firstLetter;
        this.id = id;
        this.nationCode = nationCode;
        this.nationFlag = nationFlag;
        this.parentCode = parentCode;
        this.pid = pid;
    }

    public int getAreaLevel() {
        return areaLevel;
    }

    public Map<Integer, String> getAreaName() {
        return areaName;
    }

    public String getBdLocationId() {
        return bdLocationId;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public int getId() {
        return id;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getPid() {
        return pid;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setAreaName(Map<Integer, String> areaName) {
        this.areaName = areaName;
    }

    public void setBdLocationId(String bdLocationId) {
        this.bdLocationId = bdLocationId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNationFlag(String nationFlag) {
        this.nationFlag = nationFlag;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * The no-argument constructor leaves every int at 0 and every reference null, so firstLetter
     * must be set before instances are sorted.
     */
    public CountryBean() {
    }

    /**
     * Orders by plain String.compareTo on firstLetter. That comparison is case-sensitive and works
     * on UTF-16 code units, so "a" sorts after "Z". Both beans need a non-null firstLetter, or a
     * NullPointerException is thrown.
     */
    @Override
    public int compareTo(CountryBean countryBean) {
        return getFirstLetter().compareTo(countryBean.getFirstLetter());
    }

    /**
     * Returns "" when the map is null or has no entries. Otherwise the int is boxed to an Integer
     * key and looked up, so a missing key still yields null: a map holding only {1:"X"} returns
     * null for 2.
     */
    public String getAreaName(int key) {
        if (areaName == null || areaName.size() == 0)
            return "";
        return areaName.get(key);
    }
}
