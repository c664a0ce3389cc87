/*
 * Describes one live stream listing as mutable properties: group ID, image URL, viewer count, RTMP
 * downstream address, title, type code, user ID and a nested UserInfo. Each method stores or
 * returns one field unchanged, so no value is checked or derived.
 */
package com.gartevia.show.bean;

public class AnchorVideoLvb {

    private String groupId;
    private String imgUrl;
    private int peopleNum;
    /**
     * Kept as an opaque string; this class does not parse or validate the address.
     */
    private String rtmpDownstreamAddress;
    private String title;
    private int type;
    private int userId;
    /**
     * Stays null until setUserInfo is called, since no constructor sets it.
     */
    private UserInfo userInfo;

    public String getGroupId() {
        return groupId;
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
