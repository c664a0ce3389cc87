/*
 * Holds the data for one listed user: profile fields such as age, nick, city and nation, numeric
 * level and flag fields, media counts and URLs, and an optional nested LvbInfo with channel and
 * stream details. Both the outer class and LvbInfo implement Serializable, so a whole instance,
 * nested LvbInfo included, can go through Java serialization. The outer class declares no
 * constructor and starts from Java's defaults except isOnline, which starts at 2; values then
 * arrive through the setters and are read back unchanged through the getters.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * The implicit no-argument constructor is the only way to create one; every field is then set
 * individually, and no setter validates its argument.
 */
public class ListDataBean implements Serializable {

    /**
     * Static nested, so it can be created without an outer ListDataBean; it must stay Serializable
     * because the outer lvbInfo field has this type, and Java serialization throws
     * NotSerializableException for a non-null field whose class is not serializable.
     */
    public static class LvbInfo implements Serializable {
        private String agoraToken;
        private String channelId;
        private String imgUrl;
        private int peopleNum;
        private String rtmpDownstreamAddress;
        private String title;
        private int type;
        private int userId;

        /**
         * This explicit no-argument constructor is needed because the eight-argument constructor
         * below would otherwise remove Java's implicit default one; it leaves ints at 0 and
         * strings null.
         */
        public LvbInfo() {
        }

        public String getAgoraToken() {
            return agoraToken;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public String getRtmpDownstreamAddress() {
            return rtmpDownstreamAddress;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setAgoraToken(String agoraToken) {
            this.agoraToken = agoraToken;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setRtmpDownstreamAddress(String rtmpDownstreamAddress) {
            this.rtmpDownstreamAddress = rtmpDownstreamAddress;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Sets all eight fields in declaration order; type and userId are adjacent ints, so
         * swapped arguments compile without error and are stored as given.
         */
        public LvbInfo(String agoraToken, String channelId, String imgUrl, int peopleNum, String rtmpDownstreamAddress, String title, int type, int userId) {
            this.agoraToken = agoraToken;
            this.channelId = channelId;
            this.imgUrl = imgUrl;
            this.peopleNum = peopleNum;
            this.rtmpDownstreamAddress = rtmpDownstreamAddress;
            this.title = title;
            this.type = type;
            this.userId = userId;
        }
    }

    /**
     * Ints start at 0 and strings at null on a new instance, so a 0 or null from a getter can mean
     * either a real value or a field that was never set.
     */
    private int age;
    /**
     * These fields share names with fields in LvbInfo but are separate storage: setting lvbInfo
     * leaves agoraToken, channelId and imgUrl here untouched, and the reverse, so code must read
     * the copy it wants explicitly.
     */
    private String agoraToken;
    private String appearance;
    private String brief;
    private String channelId;
    /**
     * Flag-like fields such as chatSwitch, disturbEnable, hasFree, isAuth and isVip are ints, not
     * booleans, so any int is accepted and returned as is.
     */
    private int chatSwitch;
    private String city;
    private String coverUrl;
    private int diamondLevel;
    private int disturbEnable;
    private int firstLang;
    private int goldLevel;
    private int hasFree;
    private String headImg;
    private String imgUrl;
    private int isAuth;
    private int isReal;
    private int isVip;
    private int isWatch;
    /**
     * Null until setLvbInfo is called, so callers must null-check getLvbInfo before reading its
     * channel or stream fields.
     */
    private ListDataBean.LvbInfo lvbInfo;
    private String matchShowUrl;
    private String nation;
    private String nationImg;
    private String nick;
    private int photoNum;
    private int profession;
    private String province;
    private int secondLang;
    private int sex;
    private int showBtnType;
    private String treasureTag;
    private String url;
    private int userId;
    private int userStatus;
    private int videoNum;
    /**
     * videoPrice and videoNum are ints with no bounds here, so zero or negative values pass
     * through unchanged.
     */
    private int videoPrice;

    /**
     * The only field with a non-default start value: a fresh instance reports getIsOnline() == 2,
     * not 0, until setIsOnline replaces it.
     */
    private int isOnline = 2;

    public int getAge() {
        return age;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getBrief() {
        return brief;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChatSwitch() {
        return chatSwitch;
    }

    public String getCity() {
        return city;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDiamondLevel() {
        return diamondLevel;
    }

    public int getDisturbEnable() {
        return disturbEnable;
    }

    public int getFirstLang() {
        return firstLang;
    }

    public int getGoldLevel() {
        return goldLevel;
    }

    public int getHasFree() {
        return hasFree;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsReal() {
        return isReal;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsWatch() {
        return isWatch;
    }

    public ListDataBean.LvbInfo getLvbInfo() {
        return lvbInfo;
    }

    public String getMatchShowUrl() {
        return matchShowUrl;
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

    public int getPhotoNum() {
        return photoNum;
    }

    public int getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public int getSecondLang() {
        return secondLang;
    }

    public int getSex() {
        return sex;
    }

    public int getShowBtnType() {
        return showBtnType;
    }

    public String getTreasureTag() {
        return treasureTag;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatSwitch(int chatSwitch) {
        this.chatSwitch = chatSwitch;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDiamondLevel(int diamondLevel) {
        this.diamondLevel = diamondLevel;
    }

    public void setDisturbEnable(int disturbEnable) {
        this.disturbEnable = disturbEnable;
    }

    public void setFirstLang(int firstLang) {
        this.firstLang = firstLang;
    }

    public void setGoldLevel(int goldLevel) {
        this.goldLevel = goldLevel;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Overwrites the start value of 2; once another value is set, the only way back to the initial
     * state is to call this with 2 again.
     */
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsWatch(int isWatch) {
        this.isWatch = isWatch;
    }

    /**
     * Stores the reference passed in, not a copy, so later changes to that LvbInfo object show
     * through getLvbInfo; passing null clears it.
     */
    public void setLvbInfo(ListDataBean.LvbInfo lvbInfo) {
        this.lvbInfo = lvbInfo;
    }

    public void setMatchShowUrl(String matchShowUrl) {
        this.matchShowUrl = matchShowUrl;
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

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSecondLang(int secondLang) {
        this.secondLang = secondLang;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowBtnType(int showBtnType) {
        this.showBtnType = showBtnType;
    }

    public void setTreasureTag(String treasureTag) {
        this.treasureTag = treasureTag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }
}
