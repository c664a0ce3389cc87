/*
 * Describes one area record, such as a nation, carrying codes, a flag, a first letter, parent
 * links and a map of names. It is a plain holder: every value is stored and returned exactly as
 * passed, with no parsing or lookup. Because it implements Serializable, serializing it fails with
 * NotSerializableException if the map held in areaName is not serializable.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape, and changing the fields
 * can make earlier serialized copies unreadable.
 */
public class NationBean implements Serializable {

    private int areaLevel;
    /**
     * Keys are Integer, so lookups must use int or Integer keys; a String key never matches.
     */
    private Map<Integer,String> areaName;
    private String bdLocationId;
    private int childCount;
    private int countryCode;
    private String firstLetter;
    private int id;
    private String nationCode;
    private String nationFlag;
    private String parentCode;
    private int pid;
    private int resourceId;

    public int getAreaLevel() {
        return areaLevel;
    }

    /**
     * Returns the stored map itself, so changes made by the caller also change this record.
     */
    public Map<Integer,String> getAreaName() {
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

    public int getResourceId() {
        return resourceId;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    /**
     * Keeps the caller's map reference without copying it, and null is accepted.
     */
    public void setAreaName(Map<Integer,String> areaName) {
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

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
