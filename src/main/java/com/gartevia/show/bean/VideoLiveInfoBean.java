/*
 * Holds the state of one live room as a mutable Serializable object: a background picture string,
 * an int flag, a notice, a top user of the day, the host's details and a list of seat entries.
 * Each nested type is a plain holder with getters and setters and no logic, so values come back
 * exactly as they were stored and nothing is checked or derived. DayTopUser and AnchorJson are
 * inner classes tied to an enclosing VideoLiveInfoBean. LvbNoticeBean and MultiplayerList are
 * static and can be made on their own. Every nested type is Serializable too, so serializing the
 * outer object writes the whole tree.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.List;

public class VideoLiveInfoBean implements Serializable {

    private String bgPicture;
    private DayTopUser dayTopUser;
    /**
     * Kept as an int, not a boolean; the class gives no meaning to its values, and the primitive
     * reads 0 until it is set.
     */
    private int isLvbManager;
    private LvbNoticeBean lvbNotice;
    /**
     * Serializing the outer object also serializes this list, so the List implementation stored
     * here must itself be Serializable, or writing fails with NotSerializableException.
     */
    private List<MultiplayerList> multiplayerList;
    private AnchorJson anchorJson;

    public void setBgPicture(String bgPicture) {
        this.bgPicture = bgPicture;
    }

    public void setDayTopUser(DayTopUser dayTopUser) {
        this.dayTopUser = dayTopUser;
    }

    public void setIsLvbManager(int isLvbManager) {
        this.isLvbManager = isLvbManager;
    }

    public void setLvbNotice(LvbNoticeBean lvbNotice) {
        this.lvbNotice = lvbNotice;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getMultiplayerList, and a null passed here stays null.
     */
    public void setMultiplayerList(List<MultiplayerList> multiplayerList) {
        this.multiplayerList = multiplayerList;
    }

    public String getBgPicture() {
        return bgPicture;
    }

    public DayTopUser getDayTopUser() {
        return dayTopUser;
    }

    public int getIsLvbManager() {
        return isLvbManager;
    }

    public LvbNoticeBean getLvbNotice() {
        return lvbNotice;
    }

    public List<MultiplayerList> getMultiplayerList() {
        return multiplayerList;
    }

    public void setAnchorJson(AnchorJson anchorJson) {
        this.anchorJson = anchorJson;
    }

    public AnchorJson getAnchorJson() {
        return anchorJson;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * VideoLiveInfoBean, so it must be built as outer.new DayTopUser(...), and serializing it also
     * serializes that enclosing object.
     */
    public class DayTopUser implements Serializable{

        private int diamondLevel;
        private int goldLevel;
        private String headImg;
        private int isAuth;
        private int isVip;
        private String nick;
        private int sex;
        private int userId;

        /**
         * The only constructor, so every field must be given at creation; there is no no-argument
         * form.
         */
        public DayTopUser(int diamondLevel, int goldLevel, String headImg, int isAuth, int isVip, String nick, int sex, int userId) {
            this.diamondLevel = diamondLevel;
            this.goldLevel = goldLevel;
            this.headImg = headImg;
            this.isAuth = isAuth;
            this.isVip = isVip;
            this.nick = nick;
            this.sex = sex;
            this.userId = userId;
        }

        public void setDiamondLevel(int diamondLevel) {
            this.diamondLevel = diamondLevel;
        }

        public void setGoldLevel(int goldLevel) {
            this.goldLevel = goldLevel;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getDiamondLevel() {
            return diamondLevel;
        }

        public int getGoldLevel() {
            return goldLevel;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }

        public int getUserId() {
            return userId;
        }

    }

    /**
     * Static nested, so it can be created without an outer instance; its two fields are public as
     * well as having setters, so callers may change them either way.
     */
    public static class LvbNoticeBean implements Serializable{

        public int version;
        public String notice;

        public LvbNoticeBean(int version, String notice) {
            this.version = version;
            this.notice = notice;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getVersion() {
            return version;
        }

        public String getNotice() {
            return notice;
        }
    }

    /**
     * Static nested entry for the multiplayer list; every field starts as an empty string or 0, so
     * a new entry's getters never return null unless a setter or the six-argument constructor
     * passes null in.
     */
    public static class MultiplayerList implements Serializable{

        private String headImg = "";
        private int isforbid = 0;
        private int isMute = 0;
        private String nick = "";
        private int userId = 0;
        private int rank = 0;
        private int status = 0;
        private String streamId = "";
        private int volume = 0;

        /**
         * Leaves every field at its initializer value, the empty string or 0.
         */
        public MultiplayerList() {
        }

        /**
         * streamId, volume and isMute are not parameters and keep their defaults; for example, new
         * MultiplayerList("a.png", 0, "n", 7, 1, 2) still reports getStreamId() as "" and
         * getVolume() and getIsMute() as 0.
         */
        public MultiplayerList(String headImg, int isforbid, String nick, int userId, int rank, int status) {
            this.headImg = headImg;
            this.isforbid = isforbid;
            this.nick = nick;
            this.userId = userId;
            this.rank = rank;
            this.status = status;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsforbid(int isforbid) {
            this.isforbid = isforbid;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public int getIsMute() {
            return isMute;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIsforbid() {
            return isforbid;
        }

        public String getNick() {
            return nick;
        }

        public int getUserId() {
            return userId;
        }

        public int getRank() {
            return rank;
        }

        public int getStatus() {
            return status;
        }

        public String getStreamId() {
            return streamId;
        }

        public int getVolume() {
            return volume;
        }
    }

    /**
     * Non-static inner class with only the implicit constructor, so it needs an enclosing
     * VideoLiveInfoBean to be created; its fields start as null or 0 and are filled only through
     * the setters.
     */
    public class AnchorJson implements Serializable{
        private String channelId;
        private int diamond;
        private int fansNum;
        private String groupId;
        private String headImg;
        private int isWatch;
        private String nick;
        private int peopleNum;
        private int userId;

        public String getChannelId() {
            return channelId;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIsWatch() {
            return isWatch;
        }

        public String getNick() {
            return nick;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsWatch(int isWatch) {
            this.isWatch = isWatch;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
