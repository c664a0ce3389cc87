package com.gartevia.show.bean;

import java.util.List;

/**
 * A video live room as the room detail request answers it: the room and its anchor, the notice,
 * how it charges and whether this user has paid or is previewing, who watches, the day's and week's
 * top givers, whether this user follows the anchor (1 yes, 2 no) or manages the room, the invite
 * link and this user's ride.
 */
public class LiveRoomDetail {
    public LvbInfoBean lvbInfo;
    public LvbNoticeBean lvbNotice;
    public LvbChargeInfoBean lvbChargeInfo;
    public List<LvbUserListBean> lvbUserList;
    public DayTopUserBean dayTopUser;
    public WeekTopUserBean weekTopUser;
    public int isWatch;
    public int isLvbManager;
    // 1 once the room turned into a paid one while watching, 2 when it went back to free
    public int isChargeLvb;
    public String inviteLvbUrl;
    public int rideId;
    public String rideImage;
    public String rideBgImg;

    public LvbInfoBean getLvbInfo() {
        return lvbInfo;
    }

    public DayTopUserBean getDayTopUser() {
        return dayTopUser;
    }

    public WeekTopUserBean getWeekTopUser() {
        return weekTopUser;
    }

    public String getInviteLvbUrl() {
        return inviteLvbUrl;
    }

    public int getRideId() {
        return rideId;
    }

    public String getRideImage() {
        return rideImage;
    }

    public String getRideBgImg() {
        return rideBgImg;
    }

    /** The room: anchor, RTC channel and token, IM group, cover, audience, record and chat switch. */
    public static class LvbInfoBean {
        public int userId;
        public String channelId;
        public String agoraToken;
        public String groupId;
        public String imgUrl;
        public int peopleNum;
        public int recordId;
        public int chatSwitch;
        public UserInfoBean userInfo;

        public int getUserId() {
            return userId;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getChatSwitch() {
            return chatSwitch;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfoBean {
        public String nick;
        public String headImg;

        public String getNick() {
            return nick;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    /** The room's notice, a JSON text keyed by language. */
    public static class LvbNoticeBean {
        public String notice;
    }

    /** chargeType 1 per entry, else per minute; hasPay 1 when paid; isPreView 1 while previewing. */
    public static class LvbChargeInfoBean {
        public int chargeType;
        public int chargePrice;
        public int chargeRecordId;
        public int hasPay;
        public int isPreView;
        public int previewTime;

        public int getChargeType() {
            return chargeType;
        }

        public int getChargePrice() {
            return chargePrice;
        }
    }

    public static class LvbUserListBean {
        public int userId;
        public String headImg;

        public int getUserId() {
            return userId;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    public static class DayTopUserBean {
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }

    public static class WeekTopUserBean {
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }
}
