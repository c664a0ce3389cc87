/*
 * Holds one user's profile for display: text fields such as nick, city and province, plus numeric
 * flags and codes. Every numeric field is a boxed Integer, so a value that was never set stays
 * null instead of 0, which lets a caller tell a missing value from zero.
 */
package com.gartevia.show.bean;

public class WatchBean {

    /**
     * Because age and the other Integer fields may be null, assigning a getter result to an int
     * auto-unboxes it and throws NullPointerException when the value is unset; compare with null
     * first or keep the Integer.
     */
    private Integer age;
    private String appearance;
    private String city;
    private String headImg;
    private Integer isAuth;
    private Integer isShow;
    private Integer isVip;
    private String nation;
    private String nationImg;
    private String nick;
    private Integer online;
    private Integer profession;
    private String province;
    private Integer sex;
    private String treasureTag;
    /**
     * userId is boxed too, so compare two ids with equals, not ==, which compares references and
     * can give false for equal values outside the cached range of -128 to 127.
     */
    private Integer userId;



    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationImg() {
        return nationImg;
    }

    public void setNationImg(String nationImg) {
        this.nationImg = nationImg;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * Accepts null, which puts the value back to unset.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getTreasureTag() {
        return treasureTag;
    }

    public void setTreasureTag(String treasureTag) {
        this.treasureTag = treasureTag;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
