/*
 * Holds the values of one live-room message as a flat, serializable set of private fields. Each
 * field is read and written through a plain getter and setter with no checks, conversions or side
 * effects. A getter returns whatever the last setter stored, or the field's initial value if no
 * setter ran. Nothing ties a field to a particular message type, so any combination of values can
 * be set at once. A few getters are aliases that read a field already exposed under another name.
 * The nested PokerGameParam holds three integer timings and is reached through its own accessor
 * pair.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

/**
 * The serial version id is not declared, so Java derives it from the class's members. Adding,
 * removing or retyping any field changes that id, and instances serialized before the change then
 * fail to deserialize. Strings given an initializer start as empty strings and other strings start
 * as null. Ints without an initializer start at 0, so for most int fields an unset value and a
 * real zero look the same.
 */
public class ImLvbItem implements Serializable {
    /**
     * Starts empty rather than null, so getMsgContent().length() on a fresh item returns 0. The
     * setter still stores null if given null, and that same call would then throw.
     */
    private String msgContent = "";
    /**
     * 0:直播消息
     * 1:打赏礼物
     * 2:点赞消息
     * 3:加入直播间
     * 4:管理员消息广播
     * 5:直播消息，所有主播都能收到
     * 6:进场小车座驾
     * 7:是否开启了权限
     * 8:公告
     * 9：连麦
     * 10,11,12,13,14 俄罗斯转盘
     * 15 开始本主播房间俄罗斯转盘
     * 16,17,18,19  竞拍主播
     */
    private int group_custom_type = 0;
    /**
     * Has no initializer, so an item whose id was never set reports 0, the same as an id that
     * really is 0.
     */
    private int lvbId;
    /**
     * The gift_custom_* group starts at id 0, count 0 and empty text, so a message with no gift
     * still returns non-null strings from the name, English name and image getters. The animate,
     * effect and rate ints just below also start at 0.
     */
    private int gift_custom_id = 0;
    private String gift_custom_name = "";
    private String gift_custom_name_en = "";
    private String gift_custom_image = "";
    /**
     * The setter stores any int, including zero and negative counts; nothing in this class
     * multiplies or sums it with other fields.
     */
    private int gift_custom_count = 0;
    private int gift_custom_animateId;
    private int gift_custom_effectId;
    /**
     * The group_custom_* ids start at 0 and their text fields at empty strings. The exception is
     * group_custom_channelid further down, which has no initializer and so starts as null.
     */
    private int group_custom_userid = 0;
    private String group_custom_usernick = "";
    private String group_custom_headimg = "";
    /**
     * This is a separate field from userImg below. setGroup_custom_userImg and setUserImg each
     * write only their own field, so a value stored through one pair is not seen through the
     * other.
     */
    private String group_custom_userImg = "";
    private int group_custom_uservip = 0;
    private int group_custom_anchorid = 0;
    private String group_custom_laliu = "";
    private String group_custom_anchornick = "";
    private String group_custom_anchorheadimg = "";
    /**
     * The _en pairs, system_text with system_text_en and gift_custom_name with
     * gift_custom_name_en, are independent fields. Setting one never fills in the other, and both
     * start as empty strings.
     */
    private String system_text = "";
    private String system_text_en = "";
    /**
     * Distinct from the plain rate field further down; each has its own accessor pair and neither
     * is derived from the other.
     */
    private int gift_custom_rate;
    /**
     * Read by both getGroup_custom_userauthor and getIsAuth, which return the same stored value;
     * only setGroup_custom_userauthor writes it.
     */
    private int group_custom_userauthor;
    private int waitTime;           //连麦时间
    private String userImg;         //加入房间人的图像
    private String group_custom_channelid;
    private int group_custom_user_gold_level;     //user高级 等级
    private int group_custom_user_diamond_level; //anchor高级 等级
    /**
     * Reached through two accessor pairs, get/setGift_luck_gold and get/setGroup_luck_gold, which
     * both touch this one field.
     */
    private int gift_luck_gold;         //幸运房间 中 几倍
    private int rate;
    private String giftImg;
    private String giftName;
    private int giftId;
    /**
     * chargeType, chargePrice and chargeRecordId are ints, while price below is a String. No
     * conversion links price to chargePrice, so each holds only what its own setter was given.
     */
    private int chargeType;
    private int chargePrice;
    private String price;
    private int chargeRecordId;
    private String userName;
    private int num;
    /**
     * guestLiveId is text and guestLiveSwitch an int starting at 0. The two are set separately,
     * and nothing checks that an id is present when the switch is non-zero.
     */
    private String guestLiveId;
    private int guestLiveSwitch;

    /**
     * This userId is a different field from group_custom_userid above. They are read and written
     * independently, and both start at 0.
     */
    private int userId;       // 以下是游戏竞拍
    private String authorToNick;
    /**
     * authorToDiamond and nextPrice are held as strings, not numbers. Any arithmetic on them needs
     * parsing first, and an unset value is null rather than 0.
     */
    private String authorToDiamond;
    /**
     * authorToIncome and the snake-case author_to_income declared near the end are two separate
     * int fields with separate accessors. The same holds for authorFromIncome and
     * author_from_income.
     */
    private int authorToIncome;
    /**
     * Three independent id pairs have from/to names: authorIdFrom and authorIdTo, author_from_id
     * and author_to_id, and im_custom_idfrom and im_custom_idto. Each pair is written only by its
     * own setters, so filling one pair leaves the others null.
     */
    private String authorIdFrom;
    private String authorIdTo;
    /**
     * channelId is a separate field from group_custom_channelid. Both start as null, and neither
     * setter touches the other.
     */
    private String channelId;
    /**
     * betAmount and betAmountSelf, declared in the later block, are separate ints. Setting one
     * leaves the other at its previous value, which is 0 if it was never set.
     */
    private int betAmount;
    private int auctionStatus;
    private String nextPrice;
    /**
     * curTime, time, waitTime, duration, previewTime and protectDuration are independent ints that
     * start at 0; none is computed from another here.
     */
    private int curTime;

    /**
     * Starts at 0. Its getter and setter sit in the later block marked with the same tag.
     */
    private int gameId; // BULL
    // END


    private String bullet_screen_text = "";
    /**
     * A fresh item reports type 1 before any setter runs, which is the first case in the list
     * beside it. The setter stores values outside that list unchanged.
     */
    private int bullet_screen_type = 1;//1:普通弹幕消息、2:点赞消息、3：进场消息、4：礼物消息


    /**
     * Starts at 1, not 0, so an item never given a value still reports 1.
     */
    private int country_type = 1;//弹幕眩光type

    //禁言属性
    private int is_liveroom_manager = 0; //0：未被禁言，1：禁言俩小时，2：禁言24小时

    /**
     * popup_text and popup_text_en start empty and are stored independently. popup_type below
     * starts at 1, so a fresh item reports the first popup case even though both texts are empty.
     */
    private String popup_text = "";

    private String popup_text_en = "";
    private int popup_type = 1;//1:禁言提示、2：开启权限提示，3：房间公告消息


    /**
     * agoraToken, agora_token and src_agora_token are three independent fields, each with its own
     * accessor pair. Nothing copies between them, and all three start as null.
     */
    private String agoraToken;

    /**
     * Has no initializer, so it is null until setJoinLiveBg runs; unlike the group_custom_*
     * strings it does not default to empty.
     */
    private String joinLiveBg;// 进入该直播间的背景


    /**
     * The send-to and send-from groups mirror each other, each with a has flag, a gold String, a
     * gold int, a nick, a head image and a max_num int. Several of these fields are declared after
     * the accessors that use them, which Java permits because declaration order inside a class
     * does not affect member access.
     */
    private int hasUserSendTo;

    public int getHasUserSendTo() {
        return hasUserSendTo;
    }

    public void setHasUserSendTo(int hasUserSendTo) {
        this.hasUserSendTo = hasUserSendTo;
    }

    /**
     * Returns the String userSendGoldTo, while getUser_send_to_gold returns the int
     * user_send_to_gold. The two fields are set separately, so one can hold a value while the
     * other is still null or 0.
     */
    public String getUserSendGoldTo() {
        return userSendGoldTo;
    }

    public void setUserSendGoldTo(String userSendGoldTo) {
        this.userSendGoldTo = userSendGoldTo;
    }

    public int getUser_send_to_gold() {
        return user_send_to_gold;
    }

    public void setUser_send_to_gold(int user_send_to_gold) {
        this.user_send_to_gold = user_send_to_gold;
    }

    public String getUserSendToHeadImg() {
        return userSendToHeadImg;
    }

    public void setUserSendToHeadImg(String userSendToHeadImg) {
        this.userSendToHeadImg = userSendToHeadImg;
    }

    public String getUserSendToNick() {
        return userSendToNick;
    }

    public void setUserSendToNick(String userSendToNick) {
        this.userSendToNick = userSendToNick;
    }

    /**
     * max_num_from and max_num_to start at 0 and have no link to the send-from or send-to gold
     * values beside them.
     */
    private int max_num_from;
    private int max_num_to;
    private int hasUserSendFrom;
    private String userSendGoldFrom;
    private String userSendGoldTo;
    private int user_send_to_gold;
    private String userSendToNick;
    private String userSendToHeadImg;

    public int getHasUserSendFrom() {
        return hasUserSendFrom;
    }
    public void setHasUserSendFrom(int hasUserSendFrom) {
        this.hasUserSendFrom = hasUserSendFrom;
    }

    public String getUserSendGoldFrom() {
        return userSendGoldFrom;
    }

    public int getUser_send_from_gold() {
        return user_send_from_gold;
    }

    public void setUser_send_from_gold(int user_send_from_gold) {
        this.user_send_from_gold = user_send_from_gold;
    }

    private int user_send_from_gold;
    public void setUserSendGoldFrom(String userSendGoldFrom) {
        this.userSendGoldFrom = userSendGoldFrom;
    }

    public int getMax_num_from() {
        return max_num_from;
    }

    public void setMax_num_from(int max_num_from) {
        this.max_num_from = max_num_from;
    }

    public int getMax_num_to() {
        return max_num_to;
    }

    public void setMax_num_to(int max_num_to) {
        this.max_num_to = max_num_to;
    }

    public String getUserSendFromNick() {
        return userSendFromNick;
    }

    public void setUserSendFromNick(String userSendFromNick) {
        this.userSendFromNick = userSendFromNick;
    }

    public String getUserSendFromHeadImg() {
        return userSendFromHeadImg;
    }

    public void setUserSendFromHeadImg(String userSendFromHeadImg) {
        this.userSendFromHeadImg = userSendFromHeadImg;
    }

    private String userSendFromNick;
    private String userSendFromHeadImg;

    /**
     * Starts at 1, so getRank on a fresh item returns 1 rather than 0, unlike the other ints
     * without an explicit initializer.
     */
    private int rank=1;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    private int time;

    /**
     * winPollIndex and pollIndex are separate ints, both starting at 0; setting the winning index
     * does not change pollIndex.
     */
    private int winPollIndex;

    public int getWinPollIndex() {
        return winPollIndex;
    }

    public void setWinPollIndex(int winPollIndex) {
        this.winPollIndex = winPollIndex;
    }

    public int getUser_win() {
        return user_win;
    }

    public void setUser_win(int user_win) {
        this.user_win = user_win;
    }

    /**
     * This is an int rather than a boolean and starts at 0. The setter stores any value, so
     * readers comparing it should not assume only 0 and 1 occur.
     */
    private int user_win; // 是否获胜
    /**
     * The user_from and user_to nick and head-image strings are distinct from the userSendFrom and
     * userSendTo strings above and the authorid_* strings below. Each group is filled only through
     * its own setters.
     */
    private String user_from_nick;
    private String user_from_headimg;
    private String user_to_nick;
    private String user_to_headimg;
    private String authorFromNick;
    private int authorFromIncome;
    private String authorFromHeadImg;
    private int gold;
    /**
     * Separate from group_custom_type, bullet_screen_type, popup_type, chargeType and tokenType.
     * Each type code is its own field with its own default, and this one starts at 0.
     */
    private int type; // 礼物列表 类型
    private int action;
    /**
     * giftIds is a single String, not a list, and is stored apart from the int giftId; this class
     * does not split or parse it.
     */
    private String giftIds;
    private int winAmount; //如果有租户赢了 返回更新下用户金币
    private String agora_token;

    private String src_agora_token;

    //点赞数
    private int custom_msg_likes_num;

    private int custom_guardid;

    private int duration;

    /**
     * im_custom_idto and im_custom_idfrom are strings that start as null, unlike the int ids of
     * the group_custom_* fields, which start at 0.
     */
    private String im_custom_idto;
    private String im_custom_idfrom;

    public String getIm_custom_idto() {
        return im_custom_idto;
    }

    public void setIm_custom_idto(String im_custom_idto) {
        this.im_custom_idto = im_custom_idto;
    }

    public String getIm_custom_idfrom() {
        return im_custom_idfrom;
    }

    public void setIm_custom_idfrom(String im_custom_idfrom) {
        this.im_custom_idfrom = im_custom_idfrom;
    }

    private String author_to_id;
    private String author_from_id;

    //在线人数
    private int custom_msg_usercount = 0;

    //作者的美丽值
    private int custom_msg_host_meili = 0;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCustom_virtual_usernick() {
        return custom_virtual_usernick;
    }

    public void setCustom_virtual_usernick(String custom_virtual_usernick) {
        this.custom_virtual_usernick = custom_virtual_usernick;
    }

    public int getCustom_virtual_userid() {
        return custom_virtual_userid;
    }

    public void setCustom_virtual_userid(int custom_virtual_userid) {
        this.custom_virtual_userid = custom_virtual_userid;
    }

    //虚拟人 头像昵称
    private String custom_virtual_headimg;

    /**
     * The virtual user id is an int starting at 0, while its nick and head image are strings
     * starting as null; the three are set separately.
     */
    private int custom_virtual_userid;

    private String custom_virtual_usernick;

    /* 进场 座驾 start */
    private int custom_vehicle_id;
    /**
     * The vehicle and ride fields are independent. custom_vehicle_id is an int while custom_rideId
     * is a String, and custom_vehicle_image and custom_rideImg are two separate image fields. All
     * of them start as 0 or null.
     */
    private String custom_vehicle_desc;
    //进场小站 背景
    private String custom_ridebg;

    private String custom_vehicle_image;
    //座驾 ID
    private String custom_rideId;

    private String custom_rideImg;

    /* 进场 座驾 end */

    //更改后的画质
    private int liveMessageType = 0; // 0 游戏  1 美颜/清晰度等
    /**
     * A separate field from chargeRecordId; both are ints starting at 0.
     */
    private int recordId;

    /**
     * These four strings are written only by their authorid_* setters. The accessors for
     * author_from_id and author_to_id are interleaved with them but store into different fields.
     */
    private  String authorid_from_nick;//个人对个人
    private String authorid_from_headimg;
    private String authorid_to_nick;
    private String authorid_to_headimg;

    public String getAuthorid_from_nick() {
        return authorid_from_nick;
    }

    public void setAuthorid_from_nick(String authorid_from_nick) {
        this.authorid_from_nick = authorid_from_nick;
    }

    public String getAuthorid_from_headimg() {
        return authorid_from_headimg;
    }

    public void setAuthorid_from_headimg(String authorid_from_headimg) {
        this.authorid_from_headimg = authorid_from_headimg;
    }

    public String getAuthor_from_id() {
        return author_from_id;
    }

    public void setAuthor_from_id(String author_from_id) {
        this.author_from_id = author_from_id;
    }

    public String getAuthorid_to_nick() {
        return authorid_to_nick;
    }

    public void setAuthorid_to_nick(String authorid_to_nick) {
        this.authorid_to_nick = authorid_to_nick;
    }

    public String getAuthorid_to_headimg() {
        return authorid_to_headimg;
    }

    public void setAuthorid_to_headimg(String authorid_to_headimg) {
        this.authorid_to_headimg = authorid_to_headimg;
    }

    public String getAuthor_to_id() {
        return author_to_id;
    }

    public void setAuthor_to_id(String author_to_id) {
        this.author_to_id = author_to_id;
    }



    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getSrc_agora_token() {
        return src_agora_token;
    }

    public void setSrc_agora_token(String src_agora_token) {
        this.src_agora_token = src_agora_token;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public String getAuthorToNick() {
        return authorToNick;
    }

    public void setAuthorToNick(String authorToNick) {
        this.authorToNick = authorToNick;
    }

    public String getAuthorToDiamond() {
        return authorToDiamond;
    }

    public void setAuthorToDiamond(String authorToDiamond) {
        this.authorToDiamond = authorToDiamond;
    }

    public int getAuthorToIncome() {
        return authorToIncome;
    }

    public void setAuthorToIncome(int authorToIncome) {
        this.authorToIncome = authorToIncome;
    }

    public String getAuthorFromNick() {
        return authorFromNick;
    }

    public void setAuthorFromNick(String authorFromNick) {
        this.authorFromNick = authorFromNick;
    }

    public int getAuthorFromIncome() {
        return authorFromIncome;
    }

    public void setAuthorFromIncome(int authorFromIncome) {
        this.authorFromIncome = authorFromIncome;
    }

    public String getAuthorFromHeadImg() {
        return authorFromHeadImg;
    }

    public void setAuthorFromHeadImg(String authorFromHeadImg) {
        this.authorFromHeadImg = authorFromHeadImg;
    }

    public String getAuthorIdTo() {
        return authorIdTo;
    }

    public void setAuthorIdTo(String authorIdTo) {
        this.authorIdTo = authorIdTo;
    }

    public String getAuthorIdFrom() {
        return authorIdFrom;
    }

    public void setAuthorIdFrom(String authorIdFrom) {
        this.authorIdFrom = authorIdFrom;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getGiftIds() {
        return giftIds;
    }

    public void setGiftIds(String giftIds) {
        this.giftIds = giftIds;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBullet_screen_text() {
        return bullet_screen_text;
    }

    public void setBullet_screen_text(String bullet_screen_text) {
        this.bullet_screen_text = bullet_screen_text;
    }

    public int getBullet_screen_type() {
        return bullet_screen_type;
    }

    public void setBullet_screen_type(int bullet_screen_type) {
        this.bullet_screen_type = bullet_screen_type;
    }

    public int getCountry_type() {
        return country_type;
    }

    public void setCountry_type(int country_type) {
        this.country_type = country_type;
    }

    public int getIs_liveroom_manager() {
        return is_liveroom_manager;
    }

    public void setIs_liveroom_manager(int is_liveroom_manager) {
        this.is_liveroom_manager = is_liveroom_manager;
    }

    public String getPopup_text() {
        return popup_text;
    }

    public void setPopup_text(String popup_text) {
        this.popup_text = popup_text;
    }

    public String getPopup_text_en() {
        return popup_text_en;
    }

    public void setPopup_text_en(String popup_text_en) {
        this.popup_text_en = popup_text_en;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }

    public String getUser_from_headimg() {
        return user_from_headimg;
    }

    public void setUser_from_headimg(String user_from_headimg) {
        this.user_from_headimg = user_from_headimg;
    }

    public String getUser_to_nick() {
        return user_to_nick;
    }

    public void setUser_to_nick(String user_to_nick) {
        this.user_to_nick = user_to_nick;
    }

    public String getUser_to_headimg() {
        return user_to_headimg;
    }

    public void setUser_to_headimg(String user_to_headimg) {
        this.user_to_headimg = user_to_headimg;
    }

    public String getUser_from_nick() {
        return user_from_nick;
    }

    public void setUser_from_nick(String user_from_nick) {
        this.user_from_nick = user_from_nick;
    }

    /**
     * Returns the field declared just below it. That field has no initializer, so the result is
     * null until the setter runs.
     */
    public String getMalt_winner_text() {
        return malt_winner_text;
    }

    public void setMalt_winner_text(String malt_winner_text) {
        this.malt_winner_text = malt_winner_text;
    }

    private String malt_winner_text;


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(int winAmount) {
        this.winAmount = winAmount;
    }

    public String getNextPrice() {
        return nextPrice;
    }

    public void setNextPrice(String nextPrice) {
        this.nextPrice = nextPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public int getGuestLiveSwitch() {
        return guestLiveSwitch;
    }

    public void setGuestLiveSwitch(int guestLiveSwitch) {
        this.guestLiveSwitch = guestLiveSwitch;
    }

    public String getGuestLiveId() {
        return guestLiveId;
    }

    public void setGuestLiveId(String guestLiveId) {
        this.guestLiveId = guestLiveId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getChargeRecordId() {
        return chargeRecordId;
    }

    public void setChargeRecordId(int chargeRecordId) {
        this.chargeRecordId = chargeRecordId;
    }

    public int getChargePrice() {
        return chargePrice;
    }

    public void setChargePrice(int chargePrice) {
        this.chargePrice = chargePrice;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getGift_custom_animateId() {
        return gift_custom_animateId;
    }

    public void setGift_custom_animateId(int gift_custom_animateId) {
        this.gift_custom_animateId = gift_custom_animateId;
    }

    public int getGift_custom_effectId() {
        return gift_custom_effectId;
    }

    public void setGift_custom_effectId(int gift_custom_effectId) {
        this.gift_custom_effectId = gift_custom_effectId;
    }

    public int getLiveMessageType() {
        return liveMessageType;
    }

    public void setLiveMessageType(int liveMessageType) {
        this.liveMessageType = liveMessageType;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getGift_custom_rate() {
        return gift_custom_rate;
    }

    public void setGift_custom_rate(int gift_custom_rate) {
        this.gift_custom_rate = gift_custom_rate;
    }

    public String getSystem_text() {
        return system_text;
    }

    public void setSystem_text(String system_text) {
        this.system_text = system_text;
    }

    public String getSystem_text_en() {
        return system_text_en;
    }

    public void setSystem_text_en(String system_text_en) {
        this.system_text_en = system_text_en;
    }

    public int getGroup_custom_type() {
        return group_custom_type;
    }

    public void setGroup_custom_type(int group_custom_type) {
        this.group_custom_type = group_custom_type;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getLvbId() {
        return lvbId;
    }

    public void setLvbId(int lvbId) {
        this.lvbId = lvbId;
    }

    public int getGift_custom_id() {
        return gift_custom_id;
    }

    public void setGift_custom_id(int gift_custom_id) {
        this.gift_custom_id = gift_custom_id;
    }

    public String getGift_custom_name() {
        return gift_custom_name;
    }

    public void setGift_custom_name(String gift_custom_name) {
        this.gift_custom_name = gift_custom_name;
    }

    public String getGift_custom_name_en() {
        return gift_custom_name_en;
    }

    public void setGift_custom_name_en(String gift_custom_name_en) {
        this.gift_custom_name_en = gift_custom_name_en;
    }

    public String getGift_custom_image() {
        return gift_custom_image;
    }

    public void setGift_custom_image(String gift_custom_image) {
        this.gift_custom_image = gift_custom_image;
    }

    public int getGift_custom_count() {
        return gift_custom_count;
    }

    public void setGift_custom_count(int gift_custom_count) {
        this.gift_custom_count = gift_custom_count;
    }

    /**
     * Reads gift_luck_gold, the same field getGift_luck_gold returns.
     */
    public int getGroup_luck_gold() {
        return gift_luck_gold;
    }

    /**
     * Writes gift_luck_gold as well. After setGroup_luck_gold(3), both getGroup_luck_gold and
     * getGift_luck_gold return 3.
     */
    public void setGroup_luck_gold(int gift_luck_gold) {
        this.gift_luck_gold = gift_luck_gold;
    }

    public int getGroup_custom_userid() {
        return group_custom_userid;
    }

    public void setGroup_custom_userid(int group_custom_userid) {
        this.group_custom_userid = group_custom_userid;
    }

    public String getGroup_custom_usernick() {
        return group_custom_usernick;
    }

    public void setGroup_custom_usernick(String group_custom_usernick) {
        this.group_custom_usernick = group_custom_usernick;
    }

    public String getGroup_custom_headimg() {
        return group_custom_headimg;
    }

    public void setGroup_custom_headimg(String group_custom_headimg) {
        this.group_custom_headimg = group_custom_headimg;
    }

    public int getGroup_custom_uservip() {
        return group_custom_uservip;
    }

    public void setGroup_custom_uservip(int group_custom_uservip) {
        this.group_custom_uservip = group_custom_uservip;
    }

    public String getGroup_custom_anchornick() {
        return group_custom_anchornick;
    }

    public void setGroup_custom_anchornick(String group_custom_anchornick) {
        this.group_custom_anchornick = group_custom_anchornick;
    }

    public String getGroup_custom_anchorheadimg() {
        return group_custom_anchorheadimg;
    }

    public void setGroup_custom_anchorheadimg(String group_custom_anchorheadimg) {
        this.group_custom_anchorheadimg = group_custom_anchorheadimg;
    }

    public String getGroup_custom_laliu() {
        return group_custom_laliu;
    }

    public void setGroup_custom_laliu(String group_custom_laliu) {
        this.group_custom_laliu = group_custom_laliu;
    }

    public int getGroup_custom_anchorid() {
        return group_custom_anchorid;
    }

    public void setGroup_custom_anchorid(int group_custom_anchorid) {
        this.group_custom_anchorid = group_custom_anchorid;
    }

    public String getGroup_custom_userImg() {
        return group_custom_userImg;
    }

    public void setGroup_custom_userImg(String group_custom_userImg) {
        this.group_custom_userImg = group_custom_userImg;
    }

    public String getGroup_custom_channelid() {
        return group_custom_channelid;
    }

    public void setGroup_custom_channelid(String group_custom_channelid) {
        this.group_custom_channelid = group_custom_channelid;
    }

    /**
     * An alias of getGroup_custom_userauthor. Both return group_custom_userauthor, so after
     * setGroup_custom_userauthor(1) both return 1.
     */
    public int getIsAuth() {
        return group_custom_userauthor;
    }

    public int getGroup_custom_userauthor() {
        return group_custom_userauthor;
    }

    public void setGroup_custom_userauthor(int group_custom_userauthor) {
        this.group_custom_userauthor = group_custom_userauthor;
    }

    public int getGift_luck_gold() {
        return gift_luck_gold;
    }

    public void setGift_luck_gold(int gift_luck_gold) {
        this.gift_luck_gold = gift_luck_gold;
    }

    public int getGroup_custom_user_diamond_level() {
        return group_custom_user_diamond_level;
    }

    public void setGroup_custom_user_diamond_level(int group_custom_user_diamond_level) {
        this.group_custom_user_diamond_level = group_custom_user_diamond_level;
    }

    public int getGroup_custom_user_gold_level() {
        return group_custom_user_gold_level;
    }

    public void setGroup_custom_user_gold_level(int group_custom_user_gold_level) {
        this.group_custom_user_gold_level = group_custom_user_gold_level;
    }

    /**
     * A short alias returning the same field as getGroup_custom_user_diamond_level. There is no
     * short-named setter, so writes go through setGroup_custom_user_diamond_level.
     */
    public int getDiamondLevel() {
        return group_custom_user_diamond_level;
    }

    /**
     * A short alias returning the same field as getGroup_custom_user_gold_level, which is written
     * only by setGroup_custom_user_gold_level.
     */
    public int getGoldLevel() {
        return group_custom_user_gold_level;
    }

    public int getCustom_msg_likes_num() {
        return custom_msg_likes_num;
    }

    public void setCustom_msg_likes_num(int custom_msg_likes_num) {
        this.custom_msg_likes_num = custom_msg_likes_num;
    }

    public int getCustom_msg_usercount() {
        return custom_msg_usercount;
    }

    public void setCustom_msg_usercount(int custom_msg_usercount) {
        this.custom_msg_usercount = custom_msg_usercount;
    }

    public int getCustom_msg_host_meili() {
        return custom_msg_host_meili;
    }

    public void setCustom_msg_host_meili(int custom_msg_host_meili) {
        this.custom_msg_host_meili = custom_msg_host_meili;
    }

    public String getCustom_virtual_headimg() {
        return custom_virtual_headimg;
    }

    public void setCustom_virtual_headimg(String custom_virtual_headimg) {
        this.custom_virtual_headimg = custom_virtual_headimg;
    }

    public int getCustom_vehicle_id() {
        return custom_vehicle_id;
    }

    public void setCustom_vehicle_id(int custom_vehicle_id) {
        this.custom_vehicle_id = custom_vehicle_id;
    }

    public String getCustom_vehicle_desc() {
        return custom_vehicle_desc;
    }

    public void setCustom_vehicle_desc(String custom_vehicle_desc) {
        this.custom_vehicle_desc = custom_vehicle_desc;
    }

    public String getCustom_ridebg() {
        return custom_ridebg;
    }

    public void setCustom_ridebg(String custom_ridebg) {
        this.custom_ridebg = custom_ridebg;
    }

    public String getCustom_vehicle_image() {
        return custom_vehicle_image;
    }

    public void setCustom_vehicle_image(String custom_vehicle_image) {
        this.custom_vehicle_image = custom_vehicle_image;
    }

    public String getCustom_rideId() {
        return custom_rideId;
    }

    public void setCustom_rideId(String custom_rideId) {
        this.custom_rideId = custom_rideId;
    }

    public String getCustom_rideImg() {
        return custom_rideImg;
    }

    public void setCustom_rideImg(String custom_rideImg) {
        this.custom_rideImg = custom_rideImg;
    }

    public int getCustom_guardid() {
        return custom_guardid;
    }

    public void setCustom_guardid(int custom_guardid) {
        this.custom_guardid = custom_guardid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * extra_income, author_to_income and author_from_income are declared below their accessors and
     * start at 0.
     */
    public int getExtra_income() {
        return extra_income;
    }

    public void setExtra_income(int extra_income) {
        this.extra_income = extra_income;
    }

    public int getAuthor_to_income() {
        return author_to_income;
    }

    public void setAuthor_to_income(int author_to_income) {
        this.author_to_income = author_to_income;
    }

    public int getAuthor_from_income() {
        return author_from_income;
    }

    public void setAuthor_from_income(int author_from_income) {
        this.author_from_income = author_from_income;
    }

    private int extra_income;
    private int author_to_income;
    private int author_from_income;

    // 加入直播间广播数据

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getJoinLiveBg() {
        return joinLiveBg;
    }

    public void setJoinLiveBg(String joinLiveBg) {
        this.joinLiveBg = joinLiveBg;
    }

    /**
     * tokenType is an int starting at 0 and is not derived from any of the three token strings; it
     * changes only through setTokenType.
     */
    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    private int tokenType;


    private int previewTime;

    public int getPreviewTime() {
        return previewTime;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    /**
     * Kept apart from betAmount, so the two values can differ freely; both start at 0.
     */
    private int betAmountSelf;

    // START BULL==========================================================
    public int getBetAmountSelf() {
        return betAmountSelf;
    }

    public void setBetAmountSelf(int betAmountSelf) {
        this.betAmountSelf = betAmountSelf;
    }

    private int protectDuration;

    public int getProtectDuration() {
        return protectDuration;
    }

    public void setProtectDuration(int protectDuration) {
        this.protectDuration = protectDuration;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * pollIndex is declared after this accessor pair and starts at 0.
     */
    public int getPollIndex() {
        return pollIndex;
    }

    public void setPollIndex(int pollIndex) {
        this.pollIndex = pollIndex;
    }

    // END
    private int pollIndex;

    /**
     * Returns null until setPokerGameParam stores an instance, because nothing in this class
     * creates one.
     */
    public PokerGameParam getPokerGameParam() {
        return pokerGameParam;
    }

    public void setPokerGameParam(PokerGameParam pokerGameParam) {
        this.pokerGameParam = pokerGameParam;
    }

    private PokerGameParam pokerGameParam;

    /**
     * A non-static inner class, so each instance is tied to an enclosing ImLvbItem and must be
     * created through one, as item.new PokerGameParam(). Serializing an instance therefore also
     * writes that enclosing item.
     */
    public class PokerGameParam implements Serializable {
        /**
         * All three timings start at 0 and are stored as given; no setter checks their sign or
         * their order relative to each other.
         */
        private int balanceSec;
        private int betSec;
        private int showSec;

        public int getBalanceSec() {
            return balanceSec;
        }

        public void setBalanceSec(int balanceSec) {
            this.balanceSec = balanceSec;
        }

        public int getBetSec() {
            return betSec;
        }

        public void setBetSec(int betSec) {
            this.betSec = betSec;
        }

        public int getShowSec() {
            return showSec;
        }

        public void setShowSec(int showSec) {
            this.showSec = showSec;
        }
    }
}
