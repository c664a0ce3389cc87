/*
 * Groups room identifiers, a token, a record number, a notice and two ranking users, reusing
 * nested types declared in LiveRoomDetail and LiveIngBean rather than defining its own. Values are
 * stored and returned unchanged, and it is not Serializable.
 */
package com.gartevia.show.bean;

public class VoiceLiveBean {

    private String channelId;

    /**
     * Public as well as having a setter, so callers can replace it directly and bypass
     * setDayTopUser; the same holds for weekTopUser.
     */
    public LiveRoomDetail.DayTopUserBean dayTopUser;
    private String groupId;
    private LiveIngBean.LvbNotice lvbNotice;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int recordId;
    private String roomId;
    private String token;

    public LiveRoomDetail.WeekTopUserBean weekTopUser;


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDayTopUser(LiveRoomDetail.DayTopUserBean dayTopUser) {
        this.dayTopUser = dayTopUser;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLvbNotice(LiveIngBean.LvbNotice lvbNotice) {
        this.lvbNotice = lvbNotice;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeekTopUser(LiveRoomDetail.WeekTopUserBean weekTopUser) {
        this.weekTopUser = weekTopUser;
    }

    public String getChannelId() {
        return channelId;
    }

    public LiveRoomDetail.DayTopUserBean getDayTopUser() {
        return dayTopUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public LiveIngBean.LvbNotice getLvbNotice() {
        return lvbNotice;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public LiveRoomDetail.WeekTopUserBean getWeekTopUser() {
        return weekTopUser;
    }

}
