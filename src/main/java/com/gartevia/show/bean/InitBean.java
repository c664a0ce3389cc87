/*
 * Holds a set of settings as one Serializable object: top-level ints and strings, lists, and
 * references to holder types declared inside it. Apart from LevelBenefitParam's getAvatarImg(int)
 * and getPopImg(int), which fill a "#" template with a level, every method only reads or writes
 * one field, with no check or copy. Most nested types are non-static inner classes, so an instance
 * can only be made through an existing enclosing object, as in initBean.new MatchParam(), and it
 * keeps a hidden reference to that object. lvb and ChatForMan are static and can stand alone.
 * InitBean declares no constructor and its own fields have no initializers, so every object field
 * starts null and every int field starts 0 until something writes it.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java derives one from each
 * class's shape. Adding, removing or retyping a field changes that value, and copies serialized
 * before the change can then no longer be read back.
 */
public class InitBean implements Serializable {
    private String systemNoticeGroup;
    /**
     * This is the only field name that starts with a capital letter besides UserDetectionSwitch.
     * Its accessors still use the SocketParam name, so callers see getSocketParam and
     * setSocketParam.
     */
    private SocketParamBean SocketParam;
    /**
     * Switch-style fields here are plain ints rather than booleans or Integer. A value that was
     * never set reads as 0, so callers cannot tell "absent" apart from an explicit 0.
     */
    private int UserDetectionSwitch;
    private String arenaEnd;
    private String arenaStart;
    private int bindBeans;
    private BootInfoBean bootInfo;
    private CallJsonSBean callJsonS;
    private CameraInitParam cameraInitParam;
    private ChatParamBean chatParam;
    private int chatRefuseSec;
    /**
     * The two classification lists keep whatever list object is passed in. Before a setter runs
     * they are null, not empty, so callers must check for null before iterating.
     */
    private List<ClassificationAuthBean> classificationAuth;
    private List<ClassificationManBean> classificationMan;
    private String contactUs;
    private int defaultAuthPage;
    private int defaultManPage;
    private int defaultStar;
    private int discountGiftTime;
    private List<EffectArrBean> effectArr;
    private List<EffectList> effectList;
    private int facebook;
    private List<GuardVehicleListBean> guardVehicleList;
    /**
     * hanzis has the same shape as the other list fields: null until set, and shared with whoever
     * passed it in.
     */
    private List<String> hanzis;
    private HomeConfigParam homeConfigParam;
    /**
     * homePage, homePageIOS and ThemePramBean.homePage are three separate ints. Setting one never
     * changes the others.
     */
    private int homePage;
    private int homePageIOS;
    private int isHideLive;
    private int isShowPhoneStatus;
    private String jump;
    private KeyBean key;
    private LevelBenefitParam levelBenefitParam;
    private int lvbPage;
    private MatchParam matchParam;
    private PayParams payParams;
    private int payssionIsHide;
    private int popupTime;
    private List<RideList> rideList;
    private List<SayParamBean> sayParam;
    private int squarePage;
    private int switchCredit;
    private SystemAccount systemAccount;
    private String telUs;
    private ThemePramBean themePram;
    private TranslateParam translateParam;
    private UrlBean url;
    private VersionBean version;
    private int videoLvbSdkAgoraSwitch;
    private VideoParam videoParam;
    private ViewParamBean viewParam;
    private int visitor;
    private int watchLimit;
    private int zegoSwitch;

    /**
     * Returns the stored object itself. Changes a caller makes through it show up in this InitBean
     * and in every other holder of the same reference.
     */
    public SocketParamBean getSocketParam() {
        return SocketParam;
    }

    public void setSocketParam(SocketParamBean socketParam) {
        // The plain assignment works without this because the parameter name differs from the
        // field only in letter case, so the two names never shadow each other.
        SocketParam = socketParam;
    }

    public ChatParamBean getChatParam() {
        return chatParam;
    }

    public void setChatParam(ChatParamBean chatParam) {
        this.chatParam = chatParam;
    }

    /**
     * The list is stored by reference, so later additions or removals by the caller change what
     * getSayParam returns.
     */
    public void setSayParam(List<SayParamBean> sayParam) {
        this.sayParam = sayParam;
    }

    public List<SayParamBean> getSayParam() {
        return sayParam;
    }

    public String getSystemNoticeGroup() {
        return systemNoticeGroup;
    }

    public void setSystemNoticeGroup(String systemNoticeGroup) {
        this.systemNoticeGroup = systemNoticeGroup;
    }

    public int getUserDetectionSwitch() {
        return UserDetectionSwitch;
    }

    public void setUserDetectionSwitch(int userDetectionSwitch) {
        // As with setSocketParam, the parameter's lowercase first letter keeps it distinct from
        // the capitalised field.
        UserDetectionSwitch = userDetectionSwitch;
    }

    public String getArenaEnd() {
        return arenaEnd;
    }

    public void setArenaEnd(String arenaEnd) {
        this.arenaEnd = arenaEnd;
    }

    public String getArenaStart() {
        return arenaStart;
    }

    public void setArenaStart(String arenaStart) {
        this.arenaStart = arenaStart;
    }

    public int getBindBeans() {
        return bindBeans;
    }

    public void setBindBeans(int bindBeans) {
        this.bindBeans = bindBeans;
    }

    public BootInfoBean getBootInfo() {
        return bootInfo;
    }

    public void setBootInfo(BootInfoBean bootInfo) {
        this.bootInfo = bootInfo;
    }

    public CallJsonSBean getCallJsonS() {
        return callJsonS;
    }

    public void setCallJsonS(CallJsonSBean callJsonS) {
        this.callJsonS = callJsonS;
    }

    public CameraInitParam getCameraInitParam() {
        return cameraInitParam;
    }

    public void setCameraInitParam(CameraInitParam cameraInitParam) {
        this.cameraInitParam = cameraInitParam;
    }

    public int getChatRefuseSec() {
        return chatRefuseSec;
    }

    public void setChatRefuseSec(int chatRefuseSec) {
        this.chatRefuseSec = chatRefuseSec;
    }

    public List<ClassificationAuthBean> getClassificationAuth() {
        return classificationAuth;
    }

    public void setClassificationAuth(List<ClassificationAuthBean> classificationAuth) {
        this.classificationAuth = classificationAuth;
    }

    public List<ClassificationManBean> getClassificationMan() {
        return classificationMan;
    }

    public void setClassificationMan(List<ClassificationManBean> classificationMan) {
        this.classificationMan = classificationMan;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public int getDefaultAuthPage() {
        return defaultAuthPage;
    }

    public void setDefaultAuthPage(int defaultAuthPage) {
        this.defaultAuthPage = defaultAuthPage;
    }

    public int getDefaultManPage() {
        return defaultManPage;
    }

    public void setDefaultManPage(int defaultManPage) {
        this.defaultManPage = defaultManPage;
    }

    public int getDefaultStar() {
        return defaultStar;
    }

    public void setDefaultStar(int defaultStar) {
        this.defaultStar = defaultStar;
    }

    public int getDiscountGiftTime() {
        return discountGiftTime;
    }

    public void setDiscountGiftTime(int discountGiftTime) {
        this.discountGiftTime = discountGiftTime;
    }

    public List<EffectArrBean> getEffectArr() {
        return effectArr;
    }

    public void setEffectArr(List<EffectArrBean> effectArr) {
        this.effectArr = effectArr;
    }

    public List<EffectList> getEffectList() {
        return effectList;
    }

    public void setEffectList(List<EffectList> effectList) {
        this.effectList = effectList;
    }

    public int getFacebook() {
        return facebook;
    }

    public void setFacebook(int facebook) {
        this.facebook = facebook;
    }

    public List<GuardVehicleListBean> getGuardVehicleList() {
        return guardVehicleList;
    }

    public void setGuardVehicleList(List<GuardVehicleListBean> guardVehicleList) {
        this.guardVehicleList = guardVehicleList;
    }

    public List<String> getHanzis() {
        return hanzis;
    }

    public void setHanzis(List<String> hanzis) {
        this.hanzis = hanzis;
    }

    public HomeConfigParam getHomeConfigParam() {
        return homeConfigParam;
    }

    public void setHomeConfigParam(HomeConfigParam homeConfigParam) {
        this.homeConfigParam = homeConfigParam;
    }

    public int getHomePage() {
        return homePage;
    }

    public void setHomePage(int homePage) {
        this.homePage = homePage;
    }

    public int getHomePageIOS() {
        return homePageIOS;
    }

    public void setHomePageIOS(int homePageIOS) {
        this.homePageIOS = homePageIOS;
    }

    public int getIsHideLive() {
        return isHideLive;
    }

    public void setIsHideLive(int isHideLive) {
        this.isHideLive = isHideLive;
    }

    public int getIsShowPhoneStatus() {
        return isShowPhoneStatus;
    }

    public void setIsShowPhoneStatus(int isShowPhoneStatus) {
        this.isShowPhoneStatus = isShowPhoneStatus;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public KeyBean getKey() {
        return key;
    }

    public void setKey(KeyBean key) {
        this.key = key;
    }

    public LevelBenefitParam getLevelBenefitParam() {
        return levelBenefitParam;
    }

    public void setLevelBenefitParam(LevelBenefitParam levelBenefitParam) {
        this.levelBenefitParam = levelBenefitParam;
    }

    public int getLvbPage() {
        return lvbPage;
    }

    public void setLvbPage(int lvbPage) {
        this.lvbPage = lvbPage;
    }

    public MatchParam getMatchParam() {
        return matchParam;
    }

    public void setMatchParam(MatchParam matchParam) {
        this.matchParam = matchParam;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public int getPayssionIsHide() {
        return payssionIsHide;
    }

    public void setPayssionIsHide(int payssionIsHide) {
        this.payssionIsHide = payssionIsHide;
    }

    public int getPopupTime() {
        return popupTime;
    }

    public void setPopupTime(int popupTime) {
        this.popupTime = popupTime;
    }

    public List<RideList> getRideList() {
        return rideList;
    }

    public void setRideList(List<RideList> rideList) {
        this.rideList = rideList;
    }

    public int getSquarePage() {
        return squarePage;
    }

    public void setSquarePage(int squarePage) {
        this.squarePage = squarePage;
    }

    public int getSwitchCredit() {
        return switchCredit;
    }

    public void setSwitchCredit(int switchCredit) {
        this.switchCredit = switchCredit;
    }

    public SystemAccount getSystemAccount() {
        return systemAccount;
    }

    public void setSystemAccount(SystemAccount systemAccount) {
        this.systemAccount = systemAccount;
    }

    public String getTelUs() {
        return telUs;
    }

    public void setTelUs(String telUs) {
        this.telUs = telUs;
    }

    public ThemePramBean getThemePram() {
        return themePram;
    }

    public void setThemePram(ThemePramBean themePram) {
        this.themePram = themePram;
    }

    public TranslateParam getTranslateParam() {
        return translateParam;
    }

    public void setTranslateParam(TranslateParam translateParam) {
        this.translateParam = translateParam;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public int getVideoLvbSdkAgoraSwitch() {
        return videoLvbSdkAgoraSwitch;
    }

    public void setVideoLvbSdkAgoraSwitch(int videoLvbSdkAgoraSwitch) {
        this.videoLvbSdkAgoraSwitch = videoLvbSdkAgoraSwitch;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParam videoParam) {
        this.videoParam = videoParam;
    }

    public ViewParamBean getViewParam() {
        return viewParam;
    }

    public void setViewParam(ViewParamBean viewParam) {
        this.viewParam = viewParam;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getWatchLimit() {
        return watchLimit;
    }

    public void setWatchLimit(int watchLimit) {
        this.watchLimit = watchLimit;
    }

    public int getZegoSwitch() {
        return zegoSwitch;
    }

    public void setZegoSwitch(int zegoSwitch) {
        this.zegoSwitch = zegoSwitch;
    }

    /**
     * Like most holders below, this is a non-static inner class. Creating one needs an existing
     * InitBean, and serializing one also writes that enclosing InitBean through the hidden
     * reference.
     */
    public class HomeConfigParam implements Serializable {
        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Has the same three fields as EffectArrBean, but all three have accessors here. EffectArrBean
     * exposes only effectFile.
     */
    public class EffectList implements Serializable {
        private String effectFile;
        private int effectId;
        private int effectVersion;

        public String getEffectFile() {
            return effectFile;
        }

        public void setEffectFile(String effectFile) {
            this.effectFile = effectFile;
        }

        public int getEffectId() {
            return effectId;
        }

        public void setEffectId(int effectId) {
            this.effectId = effectId;
        }

        public int getEffectVersion() {
            return effectVersion;
        }

        public void setEffectVersion(int effectVersion) {
            this.effectVersion = effectVersion;
        }
    }

    /**
     * Holds raw avatar and pop text plus two image templates. The int overloads below turn a
     * template into a per-level result, and the no-argument getters return the template unchanged.
     */
    public class LevelBenefitParam implements Serializable {
        private String avatar;
        private String avatarImg;
        private String pop;
        private String popImg;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public void setAvatarImg(String avatarImg) {
            this.avatarImg = avatarImg;
        }

        public String getPop() {
            return pop;
        }

        public void setPop(String pop) {
            this.pop = pop;
        }

        public String getPopImg() {
            return popImg;
        }

        public void setPopImg(String popImg) {
            this.popImg = popImg;
        }

        //模板中的 "#" 替换为等级
        public String getAvatarImg(int level) {
            // String.replace swaps every "#", not only the first. For example, with avatarImg
            // "a#/b#" and level 12 the result is "a12/b12", and with level -3 it becomes
            // "a-3/b-3". A template without "#" comes back unchanged. A null avatarImg throws
            // NullPointerException, so setAvatarImg must run first.
            return avatarImg.replace("#", String.valueOf(level));
        }

        //模板中的 "#" 替换为等级
        public String getPopImg(int level) {
            // Works the same way on popImg: popImg "p_#.png" with level 7 gives "p_7.png". A null
            // popImg throws NullPointerException.
            return popImg.replace("#", String.valueOf(level));
        }
    }

    public class MatchParam implements Serializable {
        private int matchPrice;

        public int getMatchPrice() {
            return matchPrice;
        }

        public void setMatchPrice(int matchPrice) {
            this.matchPrice = matchPrice;
        }
    }

    /**
     * Pairs a rideId with an effectFile string. No lookup by id exists here, so callers scan
     * rideList themselves.
     */
    public class RideList implements Serializable {
        private String effectFile;
        private int rideId;

        public String getEffectFile() {
            return effectFile;
        }

        public void setEffectFile(String effectFile) {
            this.effectFile = effectFile;
        }

        public int getRideId() {
            return rideId;
        }

        public void setRideId(int rideId) {
            this.rideId = rideId;
        }
    }

    /**
     * Three independent int fields. Nothing here relates limitView to viewNum or bounds either
     * one.
     */
    public class VideoParam implements Serializable {
        private int limitView;
        private int showReport;
        private int viewNum;

        public int getLimitView() {
            return limitView;
        }

        public void setLimitView(int limitView) {
            this.limitView = limitView;
        }

        public int getShowReport() {
            return showReport;
        }

        public void setShowReport(int showReport) {
            this.showReport = showReport;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }

    /**
     * The lowercase class name is also reused as a field name in CameraInitParam. The bitrate 1200
     * and ratio "540*960" are field initializers, so they apply to each new instance until a
     * setter replaces them.
     */
    public class match implements Serializable {
        private int bitrate = 1200;
        private String ratio = "540*960";

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        /**
         * The ratio field is read and written under the name Tatio. Code looking for getRatio or
         * setRatio will not find them.
         */
        public String getTatio() {
            return ratio;
        }

        public void setTatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Static, so it can be created with new InitBean.lvb() without an enclosing object. Its
     * initial values are bitrate 1500 and ratio "720*1280".
     */
    public static class lvb implements Serializable {
        private int bitrate = 1500;
        private String ratio = "720*1280";

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public String getTatio() {
            return ratio;
        }

        public void setTatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Starts with the same values as match (1200 and "540*960"), but it is a separate class, so
     * changing one class's defaults does not affect the other.
     */
    public class ChatForWoman implements Serializable {
        private int bitrate = 1200;
        private String ratio = "540*960";

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public String getTatio() {
            return ratio;
        }

        public void setTatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Static like lvb. Its smaller initial values, 600 and "360*640", apply per instance until
     * changed.
     */
    public static class ChatForMan implements Serializable {
        private int bitrate = 600;
        private String ratio = "360*640";

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public String getTatio() {
            return ratio;
        }

        public void setTatio(String ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * The field is capitalised while the setter parameter is lowercase, so the bare assignment in
     * setGoogleAppKey reaches the field.
     */
    public class TranslateParam implements Serializable {
        private String GoogleAppKey;

        public String getGoogleAppKey() {
            return GoogleAppKey;
        }

        public void setGoogleAppKey(String googleAppKey) {
            GoogleAppKey = googleAppKey;
        }
    }

    /**
     * Groups the four camera presets. These fields start null: the defaults written in match, lvb,
     * ChatForWoman and ChatForMan exist only after someone creates and sets those objects. Inside
     * this class the names lvb and match mean the fields in expressions and the classes in type
     * positions.
     */
    public class CameraInitParam implements Serializable {
        private ChatForMan chatForMan;
        private ChatForWoman chatForWoman;
        private lvb lvb;
        private match match;

        public ChatForMan getChatForMan() {
            return chatForMan;
        }

        public void setChatForMan(ChatForMan chatForMan) {
            this.chatForMan = chatForMan;
        }

        public ChatForWoman getChatForWoman() {
            return chatForWoman;
        }

        public void setChatForWoman(ChatForWoman chatForWoman) {
            this.chatForWoman = chatForWoman;
        }

        public lvb getLvb() {
            return lvb;
        }

        /**
         * The parameter lvb shadows both the field and the type name, so this.lvb is what reaches
         * the field. Dropping this would make the line assign the parameter to itself.
         */
        public void setLvb(lvb lvb) {
            this.lvb = lvb;
        }

        public match getMatch() {
            return match;
        }

        public void setMatch(match match) {
            this.match = match;
        }
    }

    /**
     * Declares only a two-argument constructor, so there is no no-argument constructor. Callers
     * must supply both values, as in initBean.new Monitor(userId, enableMonitor).
     */
    public class Monitor implements Serializable {
        private int userId;
        private int enableMonitor;

        public Monitor(int userId, int enableMonitor) {
            this.userId = userId;
            this.enableMonitor = enableMonitor;
        }

        public int getEnableMonitor() {
            return enableMonitor;
        }

        public void setEnableMonitor(int enableMonitor) {
            this.enableMonitor = enableMonitor;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * A single tips string. The outer sayParam list holds any number of these, in the order they
     * were stored.
     */
    public class SayParamBean implements Serializable {
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * Only guardId has accessors. guardVehicleEffectFile has no getter or setter in this class.
     */
    public class GuardVehicleListBean implements Serializable {
        private int guardId;
        private String guardVehicleEffectFile;

        public int getGuardId() {
            return guardId;
        }

        public void setGuardId(int guardId) {
            this.guardId = guardId;
        }
    }

    public class EffectArrBean implements Serializable {
        private String effectFile;
        private int effectId;
        private int effectVersion;

        public String getEffectFile() {
            return effectFile;
        }

        public void setEffectFile(String effectFile) {
            this.effectFile = effectFile;
        }
    }

    /**
     * The same five fields as ClassificationAuthBean, but only sortId is reachable through
     * accessors. Nothing here sorts either list by sortId.
     */
    public class ClassificationManBean implements Serializable {
        private int sortId;
        private int style;
        private int tabId;
        private String tabName;
        private String tabNameEn;

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }

    public class ClassificationAuthBean implements Serializable {
        private int sortId;
        private int style;
        private int tabId;
        private String tabName;
        private String tabNameEn;

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }

    /**
     * Only likeTime has accessors. watchTime is stored but has no getter or setter here.
     */
    public class ViewParamBean implements Serializable {
        private int likeTime;
        private int watchTime;

        public int getLikeTime() {
            return likeTime;
        }

        public void setLikeTime(int likeTime) {
            this.likeTime = likeTime;
        }
    }

    /**
     * Three ints with no relation enforced among them. Each reads 0 until set.
     */
    public class VersionBean implements Serializable {
        private int chatShield;
        private int versionBuild;
        private int versionVerify;

        public int getChatShield() {
            return chatShield;
        }

        public void setChatShield(int chatShield) {
            this.chatShield = chatShield;
        }

        public int getVersionBuild() {
            return versionBuild;
        }

        public void setVersionBuild(int versionBuild) {
            this.versionBuild = versionBuild;
        }

        public int getVersionVerify() {
            return versionVerify;
        }

        public void setVersionVerify(int versionVerify) {
            this.versionVerify = versionVerify;
        }
    }

    /**
     * Three independent strings, kept exactly as given: no joining, trimming or format check
     * happens here.
     */
    public class UrlBean implements Serializable {
        private String appUrl;
        private String resUrl;
        private String webUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * This homePage belongs to the theme object and is separate from InitBean's own homePage.
     */
    public class ThemePramBean implements Serializable {
        private int homePage;

        public int getHomePage() {
            return homePage;
        }

        public void setHomePage(int homePage) {
            this.homePage = homePage;
        }
    }

    /**
     * Plain holder of one account's image, id and nickname. userId is an int, so an unset id reads
     * as 0.
     */
    public class SystemAccount implements Serializable {
        private String userHeadImg;
        private int userId;
        private String userNick;

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }
    }

    /**
     * StripeBean and PtmBean are inner classes of PayParams, so creating one needs a PayParams
     * instance, as in payParams.new StripeBean(). That PayParams in turn needs an InitBean.
     */
    public class PayParams implements Serializable {
        private PtmBean ptm;
        private StripeBean stripe;

        public PtmBean getPtm() {
            return ptm;
        }

        public void setPtm(PtmBean ptm) {
            this.ptm = ptm;
        }

        public StripeBean getStripe() {
            return stripe;
        }

        public void setStripe(StripeBean stripe) {
            this.stripe = stripe;
        }

        /**
         * Serializing a StripeBean also writes its enclosing PayParams, and through that the
         * enclosing InitBean.
         */
        public class StripeBean implements Serializable {
            private String publicKey;

            public String getPublicKey() {
                return publicKey;
            }

            public void setPublicKey(String publicKey) {
                this.publicKey = publicKey;
            }
        }

        public class PtmBean implements Serializable {
            private String authSwitchType;

            public String getAuthSwitchType() {
                return authSwitchType;
            }

            public void setAuthSwitchType(String authSwitchType) {
                this.authSwitchType = authSwitchType;
            }
        }
    }

    /**
     * Stores an id/value pair as two strings. Nothing here checks that either one is present.
     */
    public class KeyBean implements Serializable {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Field and accessor names keep the snake_case form, as in getNet_timeout, and callers must
     * use those exact names. The ints are stored with no check, so zero or negative values pass
     * through unchanged.
     */
    public class SocketParamBean implements Serializable {
        private int anchor_ping_interval;
        private int net_timeout;
        private int ping_interval;
        /**
         * An array rather than a List. It is null until set, and an empty array is stored as
         * given.
         */
        private String[] server_addrs;

        public int getAnchor_ping_interval() {
            return anchor_ping_interval;
        }

        public void setAnchor_ping_interval(int anchor_ping_interval) {
            this.anchor_ping_interval = anchor_ping_interval;
        }

        public int getPing_interval() {
            return ping_interval;
        }

        public void setPing_interval(int ping_interval) {
            this.ping_interval = ping_interval;
        }

        /**
         * Returns the stored array itself, not a copy. Writing into its elements changes the
         * addresses held by this bean.
         */
        public String[] getServer_addrs() {
            return server_addrs;
        }

        public void setServer_addrs(String[] server_addrs) {
            this.server_addrs = server_addrs;
        }

        public int getNet_timeout() {
            return net_timeout;
        }

        public void setNet_timeout(int net_timeout) {
            this.net_timeout = net_timeout;
        }
    }


    //在线聊天参数
    public class ChatParamBean implements Serializable {
        /**
         * These four fields are filled only by the constructor or the setters below. Each may be
         * null, since neither path checks its argument.
         */
        private AutoCallBean autoCall;
        private ChatBean chat;
        private WaitBean wait;
        private Monitor monitor;

        /**
         * This is the only constructor. WaitBean, ChatBean and AutoCallBean are inner classes of
         * ChatParamBean and need an existing ChatParamBean to be created, so the first instance
         * has to be built with nulls, or with beans from another ChatParamBean, and then filled
         * through setWait, setChat and setAutoCall.
         */
        public ChatParamBean(AutoCallBean autoCall, ChatBean chat, WaitBean wait, Monitor monitor) {
            this.autoCall = autoCall;
            this.chat = chat;
            this.wait = wait;
            this.monitor = monitor;
        }

        public AutoCallBean getAutoCall() {
            return autoCall;
        }

        public void setAutoCall(AutoCallBean autoCall) {
            this.autoCall = autoCall;
        }

        public ChatBean getChat() {
            return chat;
        }

        public void setChat(ChatBean chat) {
            this.chat = chat;
        }

        public Monitor getMonitor() {
            return monitor;
        }

        public void setMonitor(Monitor monitor) {
            this.monitor = monitor;
        }

        public WaitBean getWait() {
            return wait;
        }

        public void setWait(WaitBean wait) {
            this.wait = wait;
        }

        /**
         * sendLimit has no accessor here, and this holder is nested two levels deep. An instance
         * needs a ChatParamBean, which itself needs an InitBean.
         */
        public class WaitBean implements Serializable {
            private int sendLimit;
        }

        /**
         * Only chatHangUpSwitch has accessors. limitTime is stored but not reachable through
         * methods here.
         */
        public class ChatBean implements Serializable {
            private int chatHangUpSwitch;
            private int limitTime;

            public int getChatHangUpSwitch() {
                return chatHangUpSwitch;
            }

            public void setChatHangUpSwitch(int chatHangUpSwitch) {
                this.chatHangUpSwitch = chatHangUpSwitch;
            }
        }

        /**
         * All six fields are ints with get/set pairs. No ordering between the interval values, and
         * no minimum for the trigger values, is enforced here.
         */
        public class AutoCallBean implements Serializable {
            private int initInterval;
            private int interval;
            private int triggerCard;
            private int triggerGold;
            private int triggerNoInterval;
            private int triggerYesInterval;

            public int getInitInterval() {
                return initInterval;
            }

            public void setInitInterval(int initInterval) {
                this.initInterval = initInterval;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public int getTriggerCard() {
                return triggerCard;
            }

            public void setTriggerCard(int triggerCard) {
                this.triggerCard = triggerCard;
            }

            public int getTriggerGold() {
                return triggerGold;
            }

            public void setTriggerGold(int triggerGold) {
                this.triggerGold = triggerGold;
            }

            public int getTriggerNoInterval() {
                return triggerNoInterval;
            }

            public void setTriggerNoInterval(int triggerNoInterval) {
                this.triggerNoInterval = triggerNoInterval;
            }

            public int getTriggerYesInterval() {
                return triggerYesInterval;
            }

            public void setTriggerYesInterval(int triggerYesInterval) {
                this.triggerYesInterval = triggerYesInterval;
            }
        }
    }

    /**
     * Of the three ints, only leisureEjectTime has accessors. refuseEjectTime and refuseEjectTimes
     * have no getter or setter here.
     */
    public class CallJsonSBean implements Serializable {
        private int leisureEjectTime;
        private int refuseEjectTime;
        private int refuseEjectTimes;

        public int getLeisureEjectTime() {
            return leisureEjectTime;
        }

        public void setLeisureEjectTime(int leisureEjectTime) {
            this.leisureEjectTime = leisureEjectTime;
        }
    }

    /**
     * Has no fields, so serializing one writes only its hidden reference to the enclosing
     * InitBean.
     */
    public class BootInfoBean implements Serializable {}
}
