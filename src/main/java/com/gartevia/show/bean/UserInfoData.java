/*
 * Holds the user-information response as plain fields, with nested beans for received gifts, gift
 * totals, the profile and its price settings, tags and guards. No class here computes or checks a
 * value: each setter stores its argument as given and each getter returns the stored value or
 * reference, so int fields read 0 and object fields read null until set. The profile chain runs
 * UserInfoData to UserInfoBean to UserSetBean, and callers must null-check each step. The static
 * nested beans implement Serializable, while UserInfoData, TagBean and Guard do not declare it.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息接口
 */

public class UserInfoData {

    /**
     * goddessType with goddessTypeLast, and rank with rankLast below, are separate plain ints. No
     * code here relates a value to its Last partner, so each one must be set on its own.
     */
    private int goddessType;
    private int goddessTypeLast;
    private String imgUrl;
    private String channelId;
    private int grades;
    private int isWatch;
    private int lvbStatus;
    private int rank;
    private int rankLast;
    /**
     * Lists are stored and returned by reference with no copy, so a caller that changes the list
     * from getReceiveGifts, getTags or getGuardList changes the list held here. A null list means
     * none was set, which differs from an empty list.
     */
    private List<ReceiveGiftsBean> receiveGifts;
    /**
     * Null until setUserInfo runs, so reading the profile or its price settings through
     * getUserInfo needs a null check first.
     */
    private UserInfoBean userInfo;
    private String rtmpDownstreamAddress;
    private int creditScore;
    private List<TagBean> tags;
    private int blockType;
    private int userStatus;
    private int isOnline;
    private int level;
    private int lookPhotoLimit;
    private GiftBean gift;
    /**
     * Holds Guard objects, and Guard is an inner class, so each element must be created against a
     * UserInfoData instance. Nothing here limits the list size or orders its elements.
     */
    private List<Guard> guardList;//礼物前3
    private int previewType;
    private String agoraToken;

    public int getGoddessType() {
        return goddessType;
    }

    public int getGoddessTypeLast() {
        return goddessTypeLast;
    }

    public int getGrades() {
        return grades;
    }

    public int getIsWatch() {
        return isWatch;
    }

    public int getLvbStatus() {
        return lvbStatus;
    }

    public int getRank() {
        return rank;
    }

    public int getRankLast() {
        return rankLast;
    }

    public List<ReceiveGiftsBean> getReceiveGifts() {
        return receiveGifts;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRtmpDownstreamAddress() {
        return rtmpDownstreamAddress;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public int getBlockType() {
        return blockType;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getLevel() {
        return level;
    }

    public int getLookPhotoLimit() {
        return lookPhotoLimit;
    }

    public GiftBean getGift() {
        return gift;
    }

    public List<Guard> getGuardList() {
        return guardList;
    }

    public int getPreviewType() {
        return previewType;
    }

    /**
     * Returned exactly as set and null until setAgoraToken is called; no parsing or checks are
     * applied.
     */
    public String getAgoraToken() {
        return agoraToken;
    }

    /**
     * Each setter from here on assigns one field and triggers nothing else, so setting values in
     * any order gives the same object.
     */
    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setRtmpDownstreamAddress(String rtmpDownstreamAddress) {
        this.rtmpDownstreamAddress = rtmpDownstreamAddress;
    }

    public void setGoddessType(int goddessType) {
        this.goddessType = goddessType;
    }

    public void setGoddessTypeLast(int goddessTypeLast) {
        this.goddessTypeLast = goddessTypeLast;
    }

    public void setGrades(int grades) {
        this.grades = grades;
    }

    public void setIsWatch(int isWatch) {
        this.isWatch = isWatch;
    }

    public void setLvbStatus(int lvbStatus) {
        this.lvbStatus = lvbStatus;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankLast(int rankLast) {
        this.rankLast = rankLast;
    }

    public void setReceiveGifts(List<ReceiveGiftsBean> receiveGifts) {
        this.receiveGifts = receiveGifts;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLookPhotoLimit(int lookPhotoLimit) {
        this.lookPhotoLimit = lookPhotoLimit;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public void setGuardList(List<Guard> guardList) {
        this.guardList = guardList;
    }

    /**
     * One received-gift entry with count, giftId and giftImage, stored as given with no range
     * checks. It is static, so it can be created without a UserInfoData instance.
     */
    public static class ReceiveGiftsBean implements Serializable {

        private int count;
        private int giftId;
        private String giftImage;

        public int getCount() {
            return count;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }
    }

    /**
     * Gift totals held as three independent ints. diamondSum is stored as set and is not computed
     * here from giftDiamond or giftGold.
     */
    public static class GiftBean implements Serializable {
        private int diamondSum;
        private int giftDiamond;
        private int giftGold;

        public int getDiamondSum() {
            return diamondSum;
        }

        public int getGiftDiamond() {
            return giftDiamond;
        }

        public int getGiftGold() {
            return giftGold;
        }

        public void setDiamondSum(int diamondSum) {
            this.diamondSum = diamondSum;
        }

        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }

        public void setGiftGold(int giftGold) {
            this.giftGold = giftGold;
        }
    }

    /**
     * The profile carried by UserInfoData. Its attributes are plain ints, strings and lists stored
     * exactly as given, and the nested userSet holds the video and voice prices.
     */
    public static class UserInfoBean implements Serializable {

        private int age;
        private String appearance;
        /**
         * birth and lastLoginTime are kept as plain ints, with no conversion or validation in this
         * class.
         */
        private int birth;
        private String brief;
        private String city;
        private int diamondLevel;
        private String expect;
        private int eyeColor;
        private int firstLang;
        private int goldLevel;
        private int hairColor;
        private String headImg;
        private int height;
        private int income;
        private int isAuth;
        private int lastLoginTime;
        private String nation;
        private String nationImg;
        private String nick;
        private int profession;
        private String province;
        private int secondLang;
        private int sex;
        private int smoking;
        private String treasureTag;
        private int userId;
        private UserSetBean userSet;
        private int getLevel;
        private int isVip;
        private int drink;
        /**
         * imgList holds strings, while videoList is declared List<?>. Its elements therefore come
         * back as Object, and the list cannot take new elements without a cast.
         */
        private List<String> imgList;
        private List<?> videoList;


        public int getAge() {
            return age;
        }

        public String getAppearance() {
            return appearance;
        }

        public int getBirth() {
            return birth;
        }

        public String getBrief() {
            return brief;
        }

        public String getCity() {
            return city;
        }

        public int getEyeColor() {
            return eyeColor;
        }

        public String getExpect() {
            return expect;
        }

        public int getFirstLang() {
            return firstLang;
        }

        public int getGoldLevel() {
            return goldLevel;
        }

        public int getHairColor() {
            return hairColor;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getHeight() {
            return height;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public int getIncome() {
            return income;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getLastLoginTime() {
            return lastLoginTime;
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

        public int getSmoking() {
            return smoking;
        }

        public String getTreasureTag() {
            return treasureTag;
        }

        public int getUserId() {
            return userId;
        }

        public UserSetBean getUserSet() {
            return userSet;
        }

        public List<?> getVideoList() {
            return videoList;
        }

        public int getDiamondLevel() {
            return diamondLevel;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getDrink() {
            return drink;
        }

        public void setDrink(int drink) {
            this.drink = drink;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppearance(String appearance) {
            this.appearance = appearance;
        }

        public void setBirth(int birth) {
            this.birth = birth;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDiamondLevel(int diamondLevel) {
            this.diamondLevel = diamondLevel;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public void setEyeColor(int eyeColor) {
            this.eyeColor = eyeColor;
        }

        public void setFirstLang(int firstLang) {
            this.firstLang = firstLang;
        }

        public void setGoldLevel(int goldLevel) {
            this.goldLevel = goldLevel;
        }

        public void setHairColor(int hairColor) {
            this.hairColor = hairColor;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setLastLoginTime(int lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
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

        public void setSmoking(int smoking) {
            this.smoking = smoking;
        }

        public void setTreasureTag(String treasureTag) {
            this.treasureTag = treasureTag;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserSet(UserSetBean userSet) {
            this.userSet = userSet;
        }

        public void setVideoList(List<?> videoList) {
            this.videoList = videoList;
        }

        /**
         * Price settings attached to a profile. Both prices are plain ints with no unit or range
         * enforced here, and both default to 0.
         */
        public static class UserSetBean implements Serializable {

            private int videoPrice;
            private int voicePrice;

            public int getVideoPrice() {
                return videoPrice;
            }

            public int getVoicePrice() {
                return voicePrice;
            }

            public void setVideoPrice(int videoPrice) {
                this.videoPrice = videoPrice;
            }

            public void setVoicePrice(int voicePrice) {
                this.voicePrice = voicePrice;
            }
        }
    }

    /**
     * Inner, non-static class with only the implicit constructor, so creating one needs an
     * enclosing instance, as in data.new TagBean(). All three fields start at 0 or null.
     */
    public class TagBean {
        private int tagId;
        private String tagName;
        private int tagNum;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagNum() {
            return tagNum;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagNum(int tagNum) {
            this.tagNum = tagNum;
        }
    }

    /**
     * Inner class with no no-argument constructor: each Guard needs an enclosing UserInfoData and
     * all three values, for example data.new Guard(head, nick, 120).
     */
    public class Guard { //守护
        private String guardHead;
        private String guardNick;
        private int guardValue;

        public Guard(String guardHead, String guardNick, int guardValue) {
            this.guardHead = guardHead;
            this.guardNick = guardNick;
            this.guardValue = guardValue;
        }

        public String getGuardHead() {
            return guardHead;
        }

        public String getGuardNick() {
            return guardNick;
        }

        /**
         * Converts the stored int to text on each call, so a guardValue of 120 comes back as "120"
         * and -5 as "-5". The setter still takes an int.
         */
        public String getGuardValue() {
            return String.valueOf(guardValue);
        }

        public void setGuardHead(String guardHead) {
            this.guardHead = guardHead;
        }

        public void setGuardNick(String guardNick) {
            this.guardNick = guardNick;
        }

        public void setGuardValue(int guardValue) {
            this.guardValue = guardValue;
        }
    }
}
