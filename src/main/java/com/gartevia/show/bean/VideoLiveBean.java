/*
 * Holds one live-video listing: anchor id, image, auth and secret flags, nation and its image,
 * people count, record id and title. It is built through a single nine-argument constructor and
 * implements Serializable, and every field is an int or a String.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class VideoLiveBean implements Serializable {

    private int anchorId;
    private String img;
    private int isAuth;
    private int isSecret;
    private String nation;
    private String nationImg;
    private int peopleNum;
    private int recordId;
    private String title;

    /**
     * The only constructor, so every instance needs all nine values up front, passed in field
     * order. Neighbouring ints such as peopleNum and recordId share a type, so the compiler
     * accepts them in either order.
     */
    public VideoLiveBean(int anchorId, String img, int isAuth, int isSecret, String nation, String nationImg, int peopleNum, int recordId, String title) {
        this.anchorId = anchorId;
        this.img = img;
        this.isAuth = isAuth;
        this.isSecret = isSecret;
        this.nation = nation;
        this.nationImg = nationImg;
        this.peopleNum = peopleNum;
        this.recordId = recordId;
        this.title = title;
    }

    public int getAnchorId() {
        return anchorId;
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

    public String getTitle() {
        return title;
    }

    /**
     * These setters let fields change after construction, and each one assigns a single field.
     */
    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
