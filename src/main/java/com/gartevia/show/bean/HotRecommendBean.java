/*
 * Holds one response-shaped value made of a page descriptor, a list of per-user records and a
 * single watch count, each reached only through plain getters and setters. PageBean and
 * UserListBean are static nested classes, so they are built without any outer HotRecommendBean
 * instance and then attached through setPage and setUserList. No method computes, validates or
 * links values. Every field keeps whatever the last setter call put there and is null until then,
 * because all fields are reference types with no initializer and the implicit no-argument
 * constructor sets nothing.
 */
package com.gartevia.show.bean;

import java.util.List;

public class HotRecommendBean {
    /**
     * Null until setPage is called, since nothing here creates a default PageBean, so callers
     * reading page details must check it first.
     */
    private PageBean page;
    /**
     * Holds the exact List object passed to setUserList, so entries added or removed through
     * either reference are seen by the other; null and empty lists are both accepted.
     */
    private List<UserListBean> userList;
    /**
     * Boxed, so it may be null, and unboxing it into an int while unset throws
     * NullPointerException.
     */
    private Integer watchNum;


    public PageBean getPage() {
        return page;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this bean's
     * contents.
     */
    public List<UserListBean> getUserList() {
        return userList;
    }

    public Integer getWatchNum() {
        return watchNum;
    }

    /**
     * Replaces the whole PageBean reference; the previous object is not merged or updated.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public void setWatchNum(Integer watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * Page counters kept as four independent fields; nothing derives one from another or checks
     * that pageNum lies within maxPage.
     */
    public static class PageBean {
        private Integer maxCount;
        private Integer maxPage;
        private Integer pageNum;
        private Integer pageSize;

        public Integer getMaxCount() {
            return maxCount;
        }

        public Integer getMaxPage() {
            return maxPage;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        /**
         * Setters write only their own field: after setMaxCount(45) and setPageSize(20), maxPage
         * stays at whatever was last set, or null if never set, rather than becoming 3.
         */
        public void setMaxCount(Integer maxCount) {
            this.maxCount = maxCount;
        }

        public void setMaxPage(Integer maxPage) {
            this.maxPage = maxPage;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }


    }

    /**
     * Flat record for one entry in userList, made only of String and Integer fields with matching
     * accessors and no behavior beyond storing them.
     */
    public static class UserListBean {
        /**
         * Every numeric field here is a boxed Integer, so each can be null and none defaults to
         * zero.
         */
        private Integer age;
        private String agoraToken;
        private String appearance;
        private String brief;
        private String channelId;
        private String city;
        private String coverUrl;
        private Integer diamondLevel;
        private Integer disturbEnable;
        private Integer goldLevel;
        private String headImg;
        private String imgUrl;
        /**
         * These four fields are Integer rather than boolean, so any integer or null can be stored,
         * and the setters apply no range check.
         */
        private Integer isAuth;
        private Integer isOnline;
        private Integer isVip;
        private Integer isWatch;
        private String matchShowUrl;
        private String nation;
        private String nationImg;
        private String nick;
        private Integer photoNum;
        private Integer previewType;
        private Integer profession;
        private String province;
        private String rtmpDownstreamAddress;
        private Integer sex;
        private String treasureTag;
        private String url;
        /**
         * Because userId is an Integer, comparing two ids with == tests object identity and can
         * fail for equal values outside the small-integer cache; use equals instead.
         */
        private Integer userId;
        private Integer userStatus;
        private Integer videoNum;
        private Integer videoPrice;

        public Integer getAge() {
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

        public String getCity() {
            return city;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public Integer getDiamondLevel() {
            return diamondLevel;
        }

        public Integer getDisturbEnable() {
            return disturbEnable;
        }

        public Integer getGoldLevel() {
            return goldLevel;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Integer getIsAuth() {
            return isAuth;
        }

        public Integer getIsOnline() {
            return isOnline;
        }

        public Integer getIsVip() {
            return isVip;
        }

        public Integer getIsWatch() {
            return isWatch;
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

        public Integer getPhotoNum() {
            return photoNum;
        }

        public Integer getPreviewType() {
            return previewType;
        }

        public Integer getProfession() {
            return profession;
        }

        public String getProvince() {
            return province;
        }

        public String getRtmpDownstreamAddress() {
            return rtmpDownstreamAddress;
        }

        public Integer getSex() {
            return sex;
        }

        public String getTreasureTag() {
            return treasureTag;
        }

        public String getUrl() {
            return url;
        }

        public Integer getUserId() {
            return userId;
        }

        public Integer getUserStatus() {
            return userStatus;
        }

        public Integer getVideoNum() {
            return videoNum;
        }

        public Integer getVideoPrice() {
            return videoPrice;
        }

        /**
         * Each setter assigns its argument directly, with no trimming, copying or validation, so
         * empty strings and nulls are stored as given.
         */
        public void setAge(Integer age) {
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

        public void setCity(String city) {
            this.city = city;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDiamondLevel(Integer diamondLevel) {
            this.diamondLevel = diamondLevel;
        }

        public void setDisturbEnable(Integer disturbEnable) {
            this.disturbEnable = disturbEnable;
        }

        public void setGoldLevel(Integer goldLevel) {
            this.goldLevel = goldLevel;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAuth(Integer isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsOnline(Integer isOnline) {
            this.isOnline = isOnline;
        }

        public void setIsVip(Integer isVip) {
            this.isVip = isVip;
        }

        public void setIsWatch(Integer isWatch) {
            this.isWatch = isWatch;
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

        public void setPhotoNum(Integer photoNum) {
            this.photoNum = photoNum;
        }

        public void setPreviewType(Integer previewType) {
            this.previewType = previewType;
        }

        public void setProfession(Integer profession) {
            this.profession = profession;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRtmpDownstreamAddress(String rtmpDownstreamAddress) {
            this.rtmpDownstreamAddress = rtmpDownstreamAddress;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setTreasureTag(String treasureTag) {
            this.treasureTag = treasureTag;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setUserStatus(Integer userStatus) {
            this.userStatus = userStatus;
        }

        public void setVideoNum(Integer videoNum) {
            this.videoNum = videoNum;
        }

        /**
         * videoPrice is stored exactly as passed; nothing rejects a negative value or null.
         */
        public void setVideoPrice(Integer videoPrice) {
            this.videoPrice = videoPrice;
        }
    }
}
