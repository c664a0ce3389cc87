/*
 * Holds the state for a live session: a challenge task, day and week top-user entries of types
 * nested in LiveRoomDetail, an invite URL string, stream info and a notice. The three nested
 * classes LvbInfo, LvbNotice and ChallengeTask are inner, not static, classes, so each instance is
 * tied to an enclosing LiveIngBean. No constructors are declared anywhere, so every object starts
 * with 0 and null fields and is filled through setters.
 */
package com.gartevia.show.bean;

public class LiveIngBean {
    private ChallengeTask challengeTask;
    /**
     * dayTopUser and weekTopUser are public as well as having accessors, so code can also write
     * them directly, bypassing the setters.
     */
    public LiveRoomDetail.DayTopUserBean dayTopUser;
    private String inviteLvbUrl;
    private LvbInfo lvbInfo;
    private LvbNotice lvbNotice;
    public LiveRoomDetail.WeekTopUserBean weekTopUser;


    public ChallengeTask getChallengeTask() {
        return this.challengeTask;
    }

    public LiveRoomDetail.DayTopUserBean getDayTopUser() {
        return this.dayTopUser;
    }

    public String getInviteLvbUrl() {
        return this.inviteLvbUrl;
    }

    public LvbInfo getLvbInfo() {
        return this.lvbInfo;
    }

    public LvbNotice getLvbNotice() {
        return this.lvbNotice;
    }

    public LiveRoomDetail.WeekTopUserBean getWeekTopUser() {
        return this.weekTopUser;
    }

    public void setChallengeTask(ChallengeTask challengeTask) {
        this.challengeTask = challengeTask;
    }

    public void setDayTopUser(LiveRoomDetail.DayTopUserBean dayTopUser) {
        this.dayTopUser = dayTopUser;
    }

    public void setInviteLvbUrl(String inviteLvbUrl) {
        this.inviteLvbUrl = inviteLvbUrl;
    }

    public void setLvbInfo(LvbInfo lvbInfo) {
        this.lvbInfo = lvbInfo;
    }

    public void setLvbNotice(LvbNotice lvbNotice) {
        this.lvbNotice = lvbNotice;
    }

    public void setWeekTopUser(LiveRoomDetail.WeekTopUserBean weekTopUser) {
        this.weekTopUser = weekTopUser;
    }


    /**
     * A different class from ListDataBean.LvbInfo despite the name, with groupId, pushType and
     * recordId in place of image, title and viewer fields; as a non-static inner class it must be
     * created as outerBean.new LvbInfo(), and a plain new LvbInfo() from outside the enclosing
     * class does not compile.
     */
    public class LvbInfo {
        private String agoraToken;
        private String channelId;
        private String groupId;
        private int pushType;
        private int recordId;

        public String getAgoraToken() {
            return this.agoraToken;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public int getPushType() {
            return this.pushType;
        }

        public int getRecordId() {
            return this.recordId;
        }

        public void setAgoraToken(String agoraToken) {
            this.agoraToken = agoraToken;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }
    }
    /**
     * The field is named notice but its accessors are getLvbNotice and setLvbNotice, so
     * JavaBeans-style tools see a property called lvbNotice, not notice.
     */
    public class LvbNotice {
        private String notice;
        private int version;

        public String getLvbNotice() {
            return this.notice;
        }

        public int getVersion() {
            return this.version;
        }

        public void setLvbNotice(String lvbNotice) {
            this.notice = lvbNotice;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
    /**
     * isShow is an int rather than a boolean, and likesNum, taskNum and taskReward are stored as
     * given, with no relation between them checked here.
     */
    public class ChallengeTask {
        private int isShow;
        private int likesNum;
        private int taskNum;
        private int taskReward;
        private String title;

        public int getIsShow() {
            return this.isShow;
        }

        public int getLikesNum() {
            return this.likesNum;
        }

        public int getTaskNum() {
            return this.taskNum;
        }

        public int getTaskReward() {
            return this.taskReward;
        }

        public String getTitle() {
            return this.title;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setLikesNum(int likesNum) {
            this.likesNum = likesNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
