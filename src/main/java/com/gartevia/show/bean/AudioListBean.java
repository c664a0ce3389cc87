/*
 * Stores one audio listing's display data as plain properties: anchor and record IDs, two language
 * codes, image and nation strings, a viewer count, a title and two int flags. It implements
 * Serializable, so an instance can be written to and read from a Java object stream; every field
 * is an int or a String, and both types serialize directly.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class AudioListBean implements Serializable {

    private int anchorId;
    /**
     * firstLang and secondLang are numeric codes stored independently, and nothing stops them from
     * being equal.
     */
    private int firstLang;
    private String img;
    /**
     * isAuth and isSecret are int flags, not booleans, and this class does not restrict them to 0
     * or 1.
     */
    private int isAuth;
    private int isSecret;
    private String nation;
    private String nationImg;
    /**
     * Viewer count as set by the caller; it is never incremented or checked for negatives here.
     */
    private int peopleNum;
    private int recordId;
    private int secondLang;
    private String title;

    public int getAnchorId() {
        return anchorId;
    }

    public int getFirstLang() {
        return firstLang;
    }

    public String getImg() {
        return img;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public String getNation() {
        return nation;
    }

    public String getNationImg() {
        return nationImg;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getSecondLang() {
        return secondLang;
    }

    public String getTitle() {
        return title;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setFirstLang(int firstLang) {
        this.firstLang = firstLang;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationImg(String nationImg) {
        this.nationImg = nationImg;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSecondLang(int secondLang) {
        this.secondLang = secondLang;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
