/*
 * Serializable snapshot holding a token, several signature strings, int flags, a stored time value
 * and three nested Serializable holders: UserDataBean for per-user figures and profile strings,
 * SystemParamBean for two prices, and ZeGoConfig for a room id and token pair. Because every
 * nested type implements Serializable, the whole graph can be written and restored as one object.
 * Accessors mostly pass values straight through; the exceptions are getSystemTime, which returns
 * the stored value divided by 1000, and UserDataBean.getNick, which turns null into an empty
 * string. String fields start as "" but setters accept null, so the non-null default holds only
 * until a setter runs.
 */
package com.gartevia.show.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape; adding, removing or retyping a field changes it, and instances serialized with
 * the earlier shape then fail to deserialize.
 */
public class UserData implements Serializable {

    /**
     * String fields here start as "" so a fresh instance returns empty strings rather than null;
     * passing null to a setter replaces that default.
     */
    private String auth = "";//鉴黄权限 1有鉴黄权限 2无权限
    private int isAuthor = 0;//是否为主播或者正在上任务，1是，2否
    private int isGuide = 0;//是否需要新手指引
    /**
     * isShowTask starts at 2, so an instance never given a value reports the closed state, while
     * isAuthor, isGuide, isInfo and isVideoAuthor start at 0, which is neither of the 1 and 2
     * codes listed beside isAuthor and isVideoAuthor.
     */
    private int isShowTask = 2;//判断签到任务是否开启 1开启 2关闭
    private int isInfo = 0;//是否要求百年个人信息标识 0-没有 1-有
    /**
     * level has no initializer and reads 0 until set.
     */
    private int level;
    private int isVideoAuthor = 0;//是否是视频主播或者正在上任务 1是 2否
    private String monitor = "";//监控
    /**
     * systemTime keeps whatever setSystemTime received; only the getter scales it.
     */
    private long systemTime;
    private String token = "";
    /**
     * userData, zeGoConfig and systemParam have no initializer, so their getters return null until
     * set, and callers must check before dereferencing them.
     */
    private UserDataBean userData;
    private String userImSig = "";
    private String userSign = "";
    private String userTrtcSig = "";
    private ZeGoConfig zeGoConfig;
    private SystemParamBean systemParam;

    public String getAuth() {
        return this.auth;
    }

    public int getIsAuthor() {
        return this.isAuthor;
    }

    public int getIsGuide() {
        return this.isGuide;
    }

    public int getIsInfo() {
        return this.isInfo;
    }

    public int getIsShowTask() {
        return this.isShowTask;
    }

    public int getIsVideoAuthor() {
        return this.isVideoAuthor;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMonitor() {
        return this.monitor;
    }

    public SystemParamBean getSystemParam() {
        return this.systemParam;
    }

    /**
     * Uses long integer division, dropping the remainder: after setSystemTime(123456L) this
     * returns 123, and after setSystemTime(999L) it returns 0. Passing the result back into
     * setSystemTime shrinks it by another factor of 1000 on the next read.
     */
    public long getSystemTime() {
        return this.systemTime / 1000;
    }

    public String getToken() {
        return this.token;
    }

    public UserDataBean getUserData() {
        return this.userData;
    }

    public String getUserImSig() {
        return this.userImSig;
    }

    public String getUserSign() {
        return this.userSign;
    }

    public String getUserTrtcSig() {
        return this.userTrtcSig;
    }

    public ZeGoConfig getZeGoConfig() {
        return this.zeGoConfig;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsGuide(int isGuide) {
        this.isGuide = isGuide;
    }

    public void setIsInfo(int isInfo) {
        this.isInfo = isInfo;
    }

    public void setIsShowTask(int isShowTask) {
        this.isShowTask = isShowTask;
    }

    public void setIsVideoAuthor(int isVideoAuthor) {
        this.isVideoAuthor = isVideoAuthor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setSystemParam(SystemParamBean systemParam) {
        this.systemParam = systemParam;
    }

    /**
     * Stores the value unscaled; the division by 1000 is applied only on read.
     */
    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public void setUserImSig(String userImSig) {
        this.userImSig = userImSig;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public void setUserTrtcSig(String userTrtcSig) {
        this.userTrtcSig = userTrtcSig;
    }

    public void setZeGoConfig(ZeGoConfig zeGoConfig) {
        this.zeGoConfig = zeGoConfig;
    }

    /**
     * Both prices start at 0, so an absent systemParam and one with unset fields differ: the first
     * makes getSystemParam return null, the second reads as zero prices.
     */
    public static class SystemParamBean implements Serializable {
        private int dynCommitPrice = 0;//发动态收费价格
        private int secretPhotoPrice = 0;//查看私照的价格值

        public int getDynCommitPrice() {
            return this.dynCommitPrice;
        }

        public int getSecretPhotoPrice() {
            return this.secretPhotoPrice;
        }

        public void setDynCommitPrice(int dynCommitPrice) {
            this.dynCommitPrice = dynCommitPrice;
        }

        public void setSecretPhotoPrice(int secretPhotoPrice) {
            this.secretPhotoPrice = secretPhotoPrice;
        }
    }

    /**
     * Per-user figures and profile strings nested inside UserData. It repeats many UserCenterBean
     * fields (beans, diamond, gold, their levels, the head fields, verifyStatus, cardNum), but it
     * is a separate type, so values are not shared between the two unless copied across.
     */
    public static class UserDataBean implements Serializable {
        private int beans = 0;
        /**
         * callTime has no initializer and reads 0; nation and the four head fields likewise start
         * null, unlike nick, headImg and commission, which start as "".
         */
        private int callTime;
        private long birth = 0;
        private String commission = "";
        private int countryType = 0;//登录方式 1手机2微信3微博4QQ5旅游代表6后台注册 7科技振兴
        private int diamond = 0;
        private int diamondLevel = 0;
        private int diamondSum = 0;
        private int disturbEnable = 0;//1-开启 2-关闭
        private int fansNum = 0;
        private int freeNum = 0;
        private int gold = 0;
        private int goldLevel = 0;
        private String headImg = "";
        /**
         * isAuth starts at 1 and isVip at 2 while most other ints start at 0, so the default is
         * not the same code for every flag.
         */
        private int isAuth = 1;//1开启 2关闭 是否认证
        private int isDefaultImg = 0;//是否是默认头像 1是 0否
        private int isVip = 2;
        private String nation;
        private int nationId = 0;
        private String nick = "";
        private String realHead;
        private String realHeadUrl;
        private int sex = 0;
        private String showHead;
        private String showHeadUrl;
        private int stars = 0;//当前星星个数
        private int userId = 0;
        private int verifyStatus = 0;//是否认证  0:未认证，1:已认证,2待审核
        /**
         * The explicit 0 matches the int default, so cardNum reads 0 until set.
         */
        private int cardNum=0;

        public int getBeans() {
            return this.beans;
        }

        public long getBirth() {
            return this.birth;
        }

        public int getCallTime() {
            return this.callTime;
        }

        public int getCardNum() {
            return cardNum;
        }

        public String getCommission() {
            return this.commission;
        }

        public int getCountryType() {
            return this.countryType;
        }

        public int getDiamond() {
            return this.diamond;
        }

        public int getDiamondLevel() {
            return this.diamondLevel;
        }

        public int getDiamondSum() {
            return this.diamondSum;
        }

        public int getDisturbEnable() {
            return this.disturbEnable;
        }

        public int getFansNum() {
            return this.fansNum;
        }

        public int getFreeNum() {
            return this.freeNum;
        }

        public int getGold() {
            return this.gold;
        }

        public int getGoldLevel() {
            return this.goldLevel;
        }

        public String getHeadImg() {
            return this.headImg;
        }

        public int getIsAuth() {
            return this.isAuth;
        }

        public int getIsDefaultImg() {
            return this.isDefaultImg;
        }

        public int getIsVip() {
            return this.isVip;
        }

        public String getNation() {
            return this.nation;
        }

        public int getNationId() {
            return this.nationId;
        }

        public String getNick() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so this never
            // returns null: setNick(null) and setNick("") both read back as "", while " " is
            // returned unchanged because whitespace is not empty.
            if(TextUtils.isEmpty(nick)){
                return "";
            }else {
                return this.nick;
            }
        }

        public String getRealHead() {
            return realHead;
        }

        public String getRealHeadUrl() {
            return realHeadUrl;
        }

        public int getSex() {
            return this.sex;
        }

        public String getShowHead() {
            return showHead;
        }

        public String getShowHeadUrl() {
            return showHeadUrl;
        }

        public int getStars() {
            return this.stars;
        }

        public int getUserId() {
            return this.userId;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setBeans(int beans) {
            this.beans = beans;
        }

        public void setBirth(long birth) {
            this.birth = birth;
        }

        public void setCallTime(int callTime) {
            this.callTime = callTime;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setCountryType(int countryType) {
            this.countryType = countryType;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public void setDiamondLevel(int diamondLevel) {
            this.diamondLevel = diamondLevel;
        }

        public void setDiamondSum(int diamondSum) {
            this.diamondSum = diamondSum;
        }

        public void setDisturbEnable(int disturbEnable) {
            this.disturbEnable = disturbEnable;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public void setGold(int gold) {
            this.gold = gold;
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

        public void setIsDefaultImg(int isDefaultImg) {
            this.isDefaultImg = isDefaultImg;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNationId(int nationId) {
            this.nationId = nationId;
        }

        /**
         * Stores null as given; the null-to-empty conversion happens only in getNick.
         */
        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRealHead(String realHead) {
            this.realHead = realHead;
        }

        public void setRealHeadUrl(String realHeadUrl) {
            this.realHeadUrl = realHeadUrl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShowHead(String showHead) {
            this.showHead = showHead;
        }

        public void setShowHeadUrl(String showHeadUrl) {
            this.showHeadUrl = showHeadUrl;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }

    /**
     * Declares only a two-argument constructor, so Java supplies no no-argument one; the ""
     * initialisers run first and are then overwritten by the arguments, which may be null.
     */
    public static class ZeGoConfig implements Serializable {
        private String zeGoRoomId = "";
        private String zeGoToken = "";

        public ZeGoConfig(String zeGoRoomId, String zeGoToken) {
            this.zeGoRoomId = zeGoRoomId;
            this.zeGoToken = zeGoToken;
        }

        public String getZeGoRoomId() {
            return this.zeGoRoomId;
        }

        public String getZeGoToken() {
            return this.zeGoToken;
        }

        public void setZeGoRoomId(String zeGoRoomId) {
            this.zeGoRoomId = zeGoRoomId;
        }

        public void setZeGoToken(String zeGoToken) {
            this.zeGoToken = zeGoToken;
        }
    }
}
