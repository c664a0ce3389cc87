package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * One room of a live list (lvbList): its type (1 video live, else voice room), the anchor, the
 * cover, how many watch, the anchor's profile, how the room charges and, for a voice room, its
 * record.
 */
public class LiveList2Bean implements Serializable {
    private int type;
    private int userId;
    private String nick;
    private String imgUrl;
    private int peopleNum;
    private UserInfoBean userInfo;
    private LvbChargeInfoBean lvbChargeInfo;
    private VoiceRoomDataBean voiceRoomData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public LvbChargeInfoBean getLvbChargeInfo() {
        return lvbChargeInfo;
    }

    public VoiceRoomDataBean getVoiceRoomData() {
        return voiceRoomData;
    }

    public static class UserInfoBean implements Serializable {
        private String nick;
        private String headImg;
        private int firstLang;
        private int secondLang;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getFirstLang() {
            return firstLang;
        }

        public int getSecondLang() {
            return secondLang;
        }
    }

    /** chargeType 1 charges per entry, else per minute; chargePrice 0 is free. */
    public static class LvbChargeInfoBean implements Serializable {
        private int chargeType;
        private int chargePrice;

        public int getChargeType() {
            return chargeType;
        }

        public int getChargePrice() {
            return chargePrice;
        }
    }

    public static class VoiceRoomDataBean implements Serializable {
        private int anchorId;
        private int recordId;

        public int getAnchorId() {
            return anchorId;
        }

        public int getRecordId() {
            return recordId;
        }
    }
}
