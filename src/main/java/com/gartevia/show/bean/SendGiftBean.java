/*
 * Describes one gift-sending event: the gift id and image, a count, an id, a time and the sender's
 * UserInfoBean profile. There is an explicit no-argument constructor, and every field is filled
 * through its setter. Only the nested UserInfoBean implements Serializable, so that profile can be
 * handed on alone wherever a Serializable value is required.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class SendGiftBean {
    /**
     * count, giftId and id are boxed Integers, so they read null when never set, while the
     * primitive time reads 0.
     */
    private Integer count;
    private Integer giftId;
    private String giftImg;
    private Integer id;
    private long time;
    private UserInfoBean userInfo;

    /**
     * Leaves every reference field null and time at 0; callers must fill the bean through its
     * setters.
     */
    public SendGiftBean() {
    }

    public Integer getCount() {
        return count;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public Integer getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the nested profile object itself, so changes made through its setters show up in
     * this bean too.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This static nested class can be created without a SendGiftBean and stands alone as a
     * Serializable profile. Its numeric fields (age, isAuth, isVip, profession, sex, userId) are
     * boxed Integers, so null means the value was never set. Unboxing one into an int while it is
     * null throws a NullPointerException. No setter checks its value, so any integer code is
     * stored as given.
     */
    public static class UserInfoBean implements Serializable {
        private Integer age;
        private String appearance;
        private String city;
        /**
         * headImg and nationImg are plain strings kept exactly as set; nothing here builds or
         * changes them.
         */
        private String headImg;
        private Integer isAuth;
        private Integer isVip;
        private String nation;
        private String nationImg;
        private String nick;
        private Integer profession;
        private String province;
        private Integer sex;
        private String treasureTag;
        private Integer userId;

        public Integer getAge() {
            return age;
        }

        public String getAppearance() {
            return appearance;
        }

        public String getCity() {
            return city;
        }

        public String getHeadImg() {
            return headImg;
        }

        public Integer getIsAuth() {
            return isAuth;
        }

        public Integer getIsVip() {
            return isVip;
        }

        public String getNation() {
            return nation;
        }

        public String getNationImg() {
            return nationImg;
        }

        public String getNick() {
            return nick;
        }

        public Integer getProfession() {
            return profession;
        }

        public String getProvince() {
            return province;
        }

        public Integer getSex() {
            return sex;
        }

        public String getTreasureTag() {
            return treasureTag;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setAppearance(String appearance) {
            this.appearance = appearance;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsAuth(Integer isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsVip(Integer isVip) {
            this.isVip = isVip;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNationImg(String nationImg) {
            this.nationImg = nationImg;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setProfession(Integer profession) {
            this.profession = profession;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setTreasureTag(String treasureTag) {
            this.treasureTag = treasureTag;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
