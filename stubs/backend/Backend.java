// Stand-in for the app's backend: the state it keeps (accounts and sessions, profiles, follows and
// blocks, live rooms and members, gifts and coin balances, messages, orders that stay unpaid, tasks
// and sign-in), all in memory, and the answer to each request code, built from that state in the
// JSON the app's parsing reads. BackendServer carries the frames; this class knows no bytes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Backend {

    /** Answer codes: 100 = success; the app toasts msg for any other and calls onError(code, msg). */
    public static final int OK = 100;
    public static final int NOT_LOGGED_IN = -100;
    public static final int BAD_CODE = -1001;
    public static final int BAD_TOKEN = -1003;
    public static final int MAIL_TAKEN = -1020;
    public static final int NO_ACCOUNT = -1013;
    public static final int BAD_PASSWORD = -1019;
    public static final int NOT_ENOUGH_GOLD = -7001;
    public static final int UNKNOWN = -9999;

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-billing");
        t.setDaemon(true);
        return t;
    });
    /** Length of a billed call minute (tests may shorten it). */
    public long minuteMillis = 60_000;

    final Map<String, String> keys = new ConcurrentHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Verification codes sent, by mail address or phone number. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<JsonObject> goldPackages = new ArrayList<>();
    final List<JsonObject> vipPackages = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    final Map<Integer, Call> calls = new LinkedHashMap<>();
    final List<Guard> guards = new ArrayList<>();
    /** Anchors waiting for random callers: matchId to anchor id. */
    final Map<Integer, Integer> waiting = new LinkedHashMap<>();
    private static final int MATCH_PRICE = 60;
    /** Callers looking for a random match. */
    final Set<Integer> matching = new LinkedHashSet<>();
    private static final int[][] GUARD_ITEMS = {{1, 1, 3000}, {2, 3, 8000}, {3, 12, 30000}}; // guardId, months, gold
    private int nextUserId = 100001;
    private int nextId = 1;

    public Backend(BackendServer server) {
        this.server = server;
        keys.put(BackendServer.FIXED_KEY, BackendServer.FIXED_KEY);
        String[][] giftRows = {{"Rose", "10"}, {"Heart", "50"}, {"Car", "500"}, {"Castle", "2000"}};
        for (String[] row : giftRows) {
            gifts.add(new Gift(nextId++, row[0], Integer.parseInt(row[1])));
        }
        int[][] gold = {{100, 99}, {550, 499}, {1200, 999}};
        for (int[] row : gold) {
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId);
            p.addProperty("pairPayId", nextId++);
            p.addProperty("value", row[0]);
            p.addProperty("price", row[1]);
            p.addProperty("rewardGold", row[0] / 10);
            p.addProperty("symbol", "$");
            p.addProperty("desc", row[0] + " coins");
            p.addProperty("isHot", row[0] == 550 ? 1 : 0);
            p.addProperty("outPayIds", ""); // pay ids the package is not sold under: none
            goldPackages.add(p);
        }
        int[][] vip = {{30, 999, 300001}, {90, 2499, 300002}}; // days, price, store product id
        for (int[] row : vip) {
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId++);
            p.addProperty("pairPayId", row[2]);
            p.addProperty("thirdPartyPId", row[2]);
            p.addProperty("value", row[0]);
            p.addProperty("price", row[1]);
            p.addProperty("symbol", "$");
            p.addProperty("desc", row[0] + " days VIP");
            vipPackages.add(p);
        }
    }

    // ---- state ----

    static class Account {
        int userId;
        String token, userSign, mail, password, phone, union;
        String nick = "", headImg = "", brief = "", nation = "";
        int sex, nationId, isAuth = 1, isVip = 2, gold, beans, diamond, cardNum, callTime;
        long birth;
        int videoPrice = 60, voicePrice = 30, msgPrice = 10, freeNum = 3, views;
        String inviteCode;
        Integer invitedBy;
        final List<JsonObject> notices = new ArrayList<>();
        String realName = "", mobile = "", email = "";
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blocks = new LinkedHashSet<>();
        final List<String> photos = new ArrayList<>();
        final List<JsonObject> videos = new ArrayList<>(); // its profile's videos (6080): videoId, url, coverUrl, status
        LocalDate lastSign;
        int signDay;
        int aiTokens = 200, likesGiven, watchTicks;
        String pushToken = "";
        JsonObject aiModel;
        /** Rewards claimed: task id to the day (epoch day) of the claim. */
        final Map<Integer, Long> taskDone = new ConcurrentHashMap<>();
        final List<JsonObject> goldLog = new ArrayList<>();
        final List<JsonObject> liveDays = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        int frozenDollars, agentId, exp;
        final Set<String> awardsClaimed = new LinkedHashSet<>();
    }

    static class Gift {
        final int id, price;
        final String name;

        Gift(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    static class Order {
        String orderNo;
        int userId, productId, orderType, status; // status: 0 unpaid, 1 cancelled, 2 failed
        String desc = "";
    }

    static class Message {
        int from, to;
        String content;
        long time;
    }

    static class GiftRecord {
        int id, from, to, giftId, count;
        long time;
    }

    static class Guard {
        int from, to;
        long until;
    }

    static class Call {
        int recordId, from, to, type, price;
        int state; // 0 ringing, 1 answered, 2 refused, 3 ended
        long answered;
        int grade, charged;
        boolean billing;
    }

    static class Room {
        int recordId, anchorId, type; // type 1 video, 2 voice (party)
        String title = "", img = "", notice = "", groupId, channelId;
        boolean live;
        long start;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> visitors = new LinkedHashSet<>();
        final Set<Integer> admins = new LinkedHashSet<>();
        final Set<Integer> forbidden = new LinkedHashSet<>(); // muted in the room's chat
        final Map<Integer, Integer> seats = new LinkedHashMap<>();
        int receivedGold, likes, newFans, freeBarrage = 3;
        int chargeRecordId, chargeType, chargePrice, previewTime;
        final Map<Integer, Integer> paidApplies = new LinkedHashMap<>(); // viewer to chargeApplyRecordId
        final Set<Integer> billedViewers = new LinkedHashSet<>();
    }

    String keyFor(String keyId) {
        return keyId == null ? null : keys.get(keyId);
    }

    /** The user a websocket path names, when its sign matches that user's. */
    synchronized Integer socketUser(String userId, String userSign) {
        try {
            Account a = accounts.get(Integer.parseInt(userId));
            return a != null && userSign.equals(a.userSign) ? a.userId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- answers ----

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = error(OK, "ok");
        o.add("data", data);
        return o;
    }

    /** Request body as ApiParams builds it: {cmd, userId, token, data:{...}}. */
    synchronized JsonObject handle(JsonObject request) {
        int cmd = request.get("cmd").getAsInt();
        JsonObject d = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        switch (cmd) {
            case 1000: return ok(init());
            case 1004: return sendCode(str(d, "nationCode") + str(d, "phone"), false);
            case 1020: return sendCode(str(d, "mail"), false);
            case 1013: return sendCode(str(d, "mail"), true);
            case 1001: return phoneLogin(d);
            case 1002: return unionLogin(d);
            case 1003: return autoLogin(d);
            case 1018: return mailRegister(d);
            case 1019: return mailLogin(d);
            default:
        }
        String token = str(request, "token");
        Integer userId = token.isEmpty() ? null : sessions.get(token);
        if (userId == null) {
            return error(NOT_LOGGED_IN, "Please log in again");
        }
        Account me = accounts.get(userId);
        JsonObject answer = handle(cmd, me, d);
        return answer == null ? error(UNKNOWN, "Unknown request " + cmd) : answer;
    }

    private JsonObject handle(int cmd, Account me, JsonObject d) {
        switch (cmd) {
            case 100: case 105: case 106: case 109: case 6003: return upload(me, d);
            case 1008: return ok(version());
            case 1015: return ok(obj("videoMatchParam", obj("groupId", "video_match")));
            case 2000: case 2008: return saveProfile(me, d);
            case 2004: return chatPrice(me, d);
            case 2012: return ok(obj("userInfo", userCenter(me), "level", level(me), "isShowRelationship", guards.stream().anyMatch(g -> g.from == me.userId || g.to == me.userId) ? 1 : 2));
            case 2014: return roomCard(me, d);
            case 2017: return ok(obj("rankList", leaderboard(d)));
            case 2018: return logout(me);
            case 2024: return userInfo(me, d.has("userId") ? d.get("userId").getAsInt() : me.userId);
            case 2025: me.pushToken = str(d, "registrationToken"); return ok(new JsonObject());
            case 2029: return ok(obj("userStatusList", userStatus(d)));
            case 2030: return ok(obj("winImg", server.address() + "/files/banner.png"));
            case 2100: return ok(obj("newsNoticeDetails", page(me.notices, d)));
            case 2103: return ok(signData(me));
            case 2104: return sign(me);
            case 2105: return ok(tasks(me));
            case 2106: return drawTask(me, d);
            case 2107: return ok(obj("taskRewardList", awards(me)));
            case 2108: return claimAward(me, d);
            case 2113: return ok(anchorTasks(me));
            case 2114: return ok(obj("TaskCentreInfo", taskCentre(me)));
            case 3000: return follow(me, d);
            case 3003: return ok(obj("watchList", page(watchList(me, d), d)));
            case 3007: return ok(obj("inviteUserList", page(invited(me), d)));
            case 3011: return ok(giftPanel());
            case 3012: return chatInfo(me, d);
            case 3015: return search(me, str(d, "condition"));
            case 3016: return ok(roomRank(me, d));
            case 3017: return ok(rankUp(me, d));
            case 3022: return ok(inviteInfo(me));
            case 3026: return ok(obj("manList", recentMen(me)));
            case 3027: return massMessage(me, d);
            case 3028: return ok(goddesses(me, d));
            case 3034: return joinAgent(me, d);
            case 3035: return useInvitation(me, str(d, "invitationCode"));
            case 3037: return ok(obj("giftList", giftList(), "categoryList", giftCategories(), "sendNumConfig", obj("sendNum", "1#10#66#99")));
            case 3039: return createAi(me, d);
            case 3040: return ok(obj("chatModelInfo", aiModel(me)));
            case 6004: return startCall(me, d);
            case 6005: return replyCall(me, d);
            case 6013: case 6040: return openRoom(me, d, cmd == 6013 ? 1 : 2);
            case 6014: case 6041: return startRoom(me, d);
            case 6015: case 6042: return closeRoom(me, d);
            case 6016: case 6046: return roomDetail(me, d, cmd);
            case 6017: return enterLeave(me, d);
            case 6018: return roomForbid(me, d);
            case 6052: return roomAdmin(me, d);
            case 6019: case 6065: return roomStats(me, d);
            case 6020: return ok(barragePrices(me));
            case 6026: return ok(obj("userData", roomForbidden(me)));
            case 6027: return like(me, d);
            case 6028: me.watchTicks++; return ok(obj("watchTime", me.watchTicks));
            case 6038: return seat(me, d, true);
            case 6039: return seat(me, d, false);
            case 6043: return seatAction(me, d);
            case 6044: return voiceEnterLeave(me, d);
            case 6047: return ok(obj("multiplayerList", page(roomList(2), d)));
            case 6049: return matching.remove(me.userId) ? ok(new JsonObject()) : error(UNKNOWN, "Not matching");
            case 6050: return matchReply(me, d);
            case 6051: return ok(obj("lvbMgrLst", roomAdmins(me)));
            case 6064: return setCharge(me, d);
            case 6066: return payLive(me, d);
            case 6067: return leaveCharge(me, d);
            case 6078: return ok(uploadToken(me));
            case 6080: return ok(obj("videoList", videos(d)));
            case 6082: return ok(obj("photoList", photos(me)));
            case 6083: return deletePhoto(me, d);
            case 6101: return rateCall(me, d);
            case 6102: me.views++; return ok(obj("watchNum", me.views));
            case 6103: return endCall(me, d);
            case 6104: return block(me, d);
            case 6105: return ok(obj("statisticsList", liveStats(me, 1)));
            case 6112: d.addProperty("reply", 1); return replyCall(me, d);
            case 6114: return ok(obj("matchInfo", obj("num", freeAnchors(me).size())));
            case 6115: return ok(obj("recommendList", recommended(me, d)));
            case 6302: case 6303: case 6304: case 10003: case 3025: return ok(feed(me, d));
            case 6120: return autoCall(me);
            case 6121: return ok(obj("guardList", guardList(me, d)));
            case 6123: return ok(obj("zeGoToken", BackendServer.md5("zego:" + me.token + ":" + System.currentTimeMillis() / 3_600_000)));
            case 6124: return roomAlive(me);
            case 6125: return ok(obj("statisticsList", liveStats(me, 2)));
            case 6150: return ok(obj("lvbList", page(roomList(1), d)));
            case 6151: return ok(backgrounds());
            case 6152: return ok(agentInfo(me));
            case 6153: return quickMatch(me);
            case 6201: return openWait(me);
            case 6202: waiting.values().removeIf(id -> id == me.userId); return ok(new JsonObject());
            case 6204: return waiting.containsValue(me.userId) ? ok(new JsonObject()) : error(UNKNOWN, "Not waiting");
            case 7001: return spend(me, d);
            case 7002: return ok(obj("walletRecordList", page(me.goldLog, d)));
            case 7004: return ok(obj("giftRecordList", page(giftRecords(me, d), d)));
            case 7007: return barrage(me, d);
            case 7017: return askGift(me, d);
            case 7019: return ok(withdrawInfo(me));
            case 7020: return withdraw(me, d);
            case 7021: return ok(obj("Withdrawal", page(me.withdrawals, d)));
            case 7022: return ok(levels(me));
            case 8003: case 8010: case 8014: case 8015: return error(-8003, "The payment could not be verified");
            case 8008: return reportOrder(me, d);
            case 8021: return ok(obj("payList", payMethods()));
            case 8023: return ok(obj("payList", payMethods(), "productId", d.has("productId") ? d.get("productId").getAsInt() : 0));
            case 8024: return ok(obj("goldList", array(goldPackages), "payWayList", payWays(), "payCountryList", payCountries(me)));
            case 8025: case 8000: return createOrder(me, d);
            case 8026: return savePayInfo(me, d);
            case 8027: return ok(payInfo(me));
            case 8028: return ok(obj("vipList", array(vipPackages), "vipImgList", vipFunctions(), "payWayList", payWays(), "payCountryList", payCountries(me), "remainTime", 0));
            case 8029: return ok(guardItems(d));
            default: return null;
        }
    }

    private JsonObject init() {
        String keyId = hex(8);
        String key = hex(8);
        keys.put(keyId, key);
        String base = server.address();
        JsonObject data = new JsonObject();
        data.add("key", obj("id", keyId, "value", key));
        JsonObject socket = new JsonObject();
        JsonArray addrs = new JsonArray();
        addrs.add(server.socketAddress());
        socket.add("server_addrs", addrs);
        socket.addProperty("ping_interval", 30);
        socket.addProperty("anchor_ping_interval", 30);
        socket.addProperty("net_timeout", 10);
        data.add("SocketParam", socket);
        JsonObject camera = new JsonObject();
        camera.add("chatForMan", obj("bitrate", 600, "ratio", "360*640"));
        camera.add("chatForWoman", obj("bitrate", 1200, "ratio", "540*960"));
        camera.add("lvb", obj("bitrate", 1500, "ratio", "720*1280"));
        camera.add("match", obj("bitrate", 1200, "ratio", "540*960"));
        data.add("cameraInitParam", camera);
        JsonObject chat = new JsonObject();
        chat.add("autoCall", obj("triggerGold", 200, "triggerCard", 1, "interval", 120, "initInterval", 60));
        chat.add("chat", obj("chatHangUpSwitch", 1, "limitTime", 60));
        chat.add("wait", obj("sendLimit", 3));
        chat.add("monitor", obj("userId", 10, "enableMonitor", 0));
        data.add("chatParam", chat);
        data.add("levelBenefitParam", obj("avatar", "", "avatarImg", base + "/files/level_#.png", "pop", "", "popImg", base + "/files/pop_#.png"));
        data.add("translateParam", obj("GoogleAppKey", ""));
        data.add("url", obj("appUrl", base, "resUrl", base + "/files/", "webUrl", base + "/files/"));
        JsonObject pay = new JsonObject();
        pay.add("ptm", obj("authSwitchType", "0"));
        pay.add("stripe", obj("publicKey", ""));
        data.add("payParams", pay);
        data.add("systemAccount", obj("userId", 10, "userNick", "System", "userHeadImg", ""));
        data.addProperty("systemNoticeGroup", "system_notice");
        data.add("matchParam", obj("matchPrice", 60));
        data.add("videoParam", obj("limitView", 3, "showReport", 1, "viewNum", 0));
        data.add("viewParam", obj("likeTime", 10, "watchTime", 30));
        data.add("homeConfigParam", obj("index", 0));
        data.add("callJsonS", obj("leisureEjectTime", 30, "refuseEjectTime", 30, "refuseEjectTimes", 3));
        data.add("version", obj("chatShield", 0, "versionBuild", 1, "versionVerify", 0));
        JsonArray tabs = new JsonArray();
        String[] names = {"Featured", "Recommended", "New"};
        for (int i = 0; i < names.length; i++) {
            tabs.add(obj("sortId", i, "style", i, "tabId", i + 1, "tabName", names[i], "tabNameEn", names[i]));
        }
        data.add("classificationMan", tabs);
        data.add("classificationAuth", tabs);
        for (String empty : new String[]{"rideList", "effectList", "effectArr", "guardVehicleList", "sayParam", "hanzis"}) {
            data.add(empty, new JsonArray());
        }
        return data;
    }

    private JsonObject sendCode(String address, boolean mustExist) {
        if (address.isEmpty()) {
            return error(BAD_CODE, "Please enter the address");
        }
        Account existing = byMail(address);
        if (mustExist && existing == null) {
            return error(NO_ACCOUNT, "This e-mail is not registered");
        }
        if (!mustExist && existing != null && existing.password != null) {
            return error(MAIL_TAKEN, "This e-mail is already registered");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(address, code);
        System.out.println("backend: verification code for " + address + ": " + code);
        return ok(new JsonObject());
    }

    private boolean takeCode(String address, String code) {
        return !code.isEmpty() && codes.remove(address, code);
    }

    private JsonObject phoneLogin(JsonObject d) {
        String phone = str(d, "nationCode") + str(d, "phone");
        if (!takeCode(phone, str(d, "code"))) {
            return error(BAD_CODE, "Wrong verification code");
        }
        Account a = find(x -> phone.equals(x.phone));
        if (a == null) {
            a = create();
            a.phone = phone;
        }
        return login(a);
    }

    private JsonObject unionLogin(JsonObject d) {
        String union = str(d, "type") + ":" + str(d, "unionId");
        if (str(d, "unionId").isEmpty()) {
            return error(BAD_TOKEN, "Login failed");
        }
        Account a = find(x -> union.equals(x.union));
        if (a == null) {
            a = create();
            a.union = union;
        }
        return login(a);
    }

    private JsonObject autoLogin(JsonObject d) {
        String account = d.has("account") ? str(d, "account") : str(d, "nationCode") + str(d, "phone");
        String token = str(d, "token");
        Account a = find(x -> account.equals(d.has("account") ? x.mail : x.phone));
        if (a == null || token.isEmpty() || !token.equals(a.token)) {
            return error(BAD_TOKEN, "Login expired, please log in again");
        }
        return ok(userData(a));
    }

    private JsonObject mailRegister(JsonObject d) {
        String mail = str(d, "mail");
        if (!takeCode(mail, str(d, "verifyCode"))) {
            return error(BAD_CODE, "Wrong verification code");
        }
        Account a = byMail(mail);
        if (a == null) {
            a = create();
            a.mail = mail;
        }
        a.password = str(d, "password");
        return login(a);
    }

    private JsonObject mailLogin(JsonObject d) {
        Account a = byMail(str(d, "mail"));
        if (a == null || a.password == null) {
            return error(NO_ACCOUNT, "This e-mail is not registered");
        }
        if (!a.password.equals(str(d, "password"))) {
            return error(BAD_PASSWORD, "Wrong password");
        }
        return login(a);
    }

    private Account create() {
        Account a = new Account();
        a.userId = nextUserId++;
        a.nick = "User" + a.userId;
        a.inviteCode = Integer.toString(a.userId, 36).toUpperCase();
        accounts.put(a.userId, a);
        notice(a, "Welcome", "Welcome, " + a.nick + "!");
        return a;
    }

    /** A new session: the old token stops working and the old socket is forced offline. */
    private JsonObject login(Account a) {
        if (a.token != null) {
            sessions.remove(a.token);
            server.close(a.userId, 3101, "logged in elsewhere");
        }
        a.token = hex(16);
        a.userSign = hex(8);
        sessions.put(a.token, a.userId);
        return ok(userData(a));
    }

    private JsonObject userData(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("token", a.token);
        o.addProperty("userSign", a.userSign);
        o.addProperty("userImSig", BackendServer.md5("im:" + a.userId + ":" + a.userSign));
        o.addProperty("userTrtcSig", BackendServer.md5("rtc:" + a.userId + ":" + a.userSign));
        o.addProperty("isInfo", a.nationId == 0 ? 2 : 1);
        o.addProperty("isShowTask", 1);
        o.addProperty("isAuthor", a.sex == 0 ? 1 : 2);
        o.addProperty("isVideoAuthor", a.sex == 0 ? 1 : 2);
        o.addProperty("level", level(a));
        o.addProperty("systemTime", System.currentTimeMillis() / 1000);
        o.add("userData", profile(a));
        o.add("zeGoConfig", obj("zeGoRoomId", "room_" + a.userId, "zeGoToken", BackendServer.md5("zego:" + a.token)));
        o.add("systemParam", obj("dynCommitPrice", 0, "secretPhotoPrice", 0));
        return o;
    }

    private JsonObject profile(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("nick", a.nick);
        o.addProperty("headImg", a.headImg);
        o.addProperty("isDefaultImg", a.headImg.isEmpty() ? 1 : 0);
        o.addProperty("sex", a.sex);
        o.addProperty("birth", a.birth);
        o.addProperty("nationId", a.nationId);
        o.addProperty("nation", a.nation);
        o.addProperty("isAuth", a.isAuth);
        o.addProperty("isVip", a.isVip);
        o.addProperty("gold", a.gold);
        o.addProperty("beans", a.beans);
        o.addProperty("diamond", a.diamond);
        o.addProperty("cardNum", a.cardNum);
        o.addProperty("callTime", a.callTime);
        o.addProperty("goldLevel", level(a));
        o.addProperty("fansNum", fans(a.userId).size());
        return o;
    }

    private int level(Account a) {
        int spent = 0;
        for (JsonObject log : a.goldLog) spent += Math.max(0, -log.get("amount").getAsInt());
        return 1 + spent / 1000;
    }

    private List<Integer> fans(int userId) {
        List<Integer> out = new ArrayList<>();
        for (Account x : accounts.values()) if (x.follows.contains(userId)) out.add(x.userId);
        return out;
    }

    private JsonObject saveProfile(Account a, JsonObject d) {
        if (!str(d, "inviteCode").isEmpty()) {
            JsonObject invited = useInvitation(a, str(d, "inviteCode"));
            if (invited.get("code").getAsInt() != OK) return invited;
        }
        if (d.has("sex")) a.sex = d.get("sex").getAsInt();
        if (d.has("birth")) a.birth = d.get("birth").getAsLong();
        if (d.has("brief")) a.brief = str(d, "brief");
        if (d.has("nick") && !str(d, "nick").isEmpty()) a.nick = str(d, "nick");
        if (d.has("headImage")) a.headImg = str(d, "headImage");
        if (d.has("nationId")) a.nationId = d.get("nationId").getAsInt();
        if (d.has("sex")) a.isAuth = 2;
        JsonObject data = new JsonObject();
        data.addProperty("isShowTask", 1);
        data.add("userData", profile(a));
        return ok(data);
    }

    /** Without a type: the prices and their bounds; type 1: saves them. */
    private JsonObject chatPrice(Account a, JsonObject d) {
        if (d.has("type")) {
            if (d.has("videoChatPrice")) a.videoPrice = d.get("videoChatPrice").getAsInt();
            if (d.has("voiceChatPrice")) a.voicePrice = d.get("voiceChatPrice").getAsInt();
            if (d.has("msgChatPrice")) a.msgPrice = d.get("msgChatPrice").getAsInt();
        }
        JsonObject o = obj("videoChatPrice", a.videoPrice, "voiceChatPrice", a.voicePrice, "msgChatPrice", a.msgPrice);
        o.addProperty("videoChatMinPrice", 50);
        o.addProperty("videoChatMaxPrice", 500);
        o.addProperty("voiceChatMinPrice", 50);
        o.addProperty("voiceChatMaxPrice", 500);
        o.addProperty("msgChatMinPrice", 0);
        o.addProperty("msgChatMaxPrice", 100);
        o.addProperty("userLetterSwitch", 1);
        return ok(o);
    }

    /** 2018 (Settings, delete account): the session ends and no sign-in reaches the account again. */
    private JsonObject logout(Account a) {
        a.mail = a.phone = a.union = null;
        sessions.remove(a.token);
        a.token = null;
        server.close(a.userId, 3102, "logout");
        return ok(new JsonObject());
    }

    private JsonObject userCenter(Account a) {
        JsonObject o = obj("gold", a.gold, "beans", a.beans, "diamond", a.diamond, "isVip", a.isVip, "cardNum", a.cardNum);
        o.addProperty("callTime", a.callTime);
        o.addProperty("coin", a.gold); // a woman's Me tab shows it as her silver, as her withdraw screen does (7019)
        o.addProperty("goldLevel", level(a));
        o.addProperty("phone", a.phone == null ? "" : a.phone);
        o.addProperty("isBind", a.phone == null ? 0 : 1);
        o.addProperty("isDefaultImg", a.headImg.isEmpty() ? 1 : 0);
        o.addProperty("realHead", a.headImg);
        o.addProperty("realHeadUrl", a.headImg);
        o.addProperty("showHead", a.headImg);
        o.addProperty("showHeadUrl", a.headImg);
        return o;
    }

    private JsonObject userInfo(Account me, int userId) {
        Account a = accounts.get(userId);
        if (a == null) {
            return error(UNKNOWN, "User not found");
        }
        JsonObject info = profile(a);
        info.addProperty("brief", a.brief);
        JsonArray imgs = new JsonArray();
        a.photos.forEach(imgs::add);
        info.add("imgList", imgs);
        info.add("userSet", obj("videoPrice", a.videoPrice, "voicePrice", a.voicePrice));
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        data.addProperty("isWatch", me.follows.contains(userId) ? 1 : 2);
        data.addProperty("blockType", me.blocks.contains(userId) ? 1 : 2);
        data.addProperty("level", level(a));
        data.addProperty("isOnline", server.online(userId) ? 1 : 2);
        data.add("receiveGifts", new JsonArray());
        JsonArray guardians = new JsonArray();
        for (Guard g : guards) {
            if (g.to != userId || g.until <= System.currentTimeMillis() / 1000) continue;
            Account from = accounts.get(g.from);
            guardians.add(obj("guardHead", from.headImg, "guardNick", from.nick, "guardValue", (int) ((g.until - System.currentTimeMillis() / 1000) / 86400)));
        }
        data.add("guardList", guardians);
        data.add("tags", new JsonArray());
        return ok(data);
    }

    private JsonObject signData(Account a) {
        JsonObject data = new JsonObject();
        boolean today = LocalDate.now().equals(a.lastSign);
        data.addProperty("isSign", today ? 1 : 2);
        data.addProperty("signDay", a.signDay);
        JsonArray list = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            list.add(obj("day", day, "dayStr", "Day " + day, "itemName", day == 7 ? "box" : "card"));
        }
        data.add("signList", list);
        return data;
    }

    private JsonObject sign(Account a) {
        LocalDate today = LocalDate.now();
        if (today.equals(a.lastSign)) {
            return error(UNKNOWN, "Already signed in today");
        }
        a.signDay = today.minusDays(1).equals(a.lastSign) ? a.signDay % 7 + 1 : 1;
        a.lastSign = today;
        int reward = a.signDay * 10;
        gold(a, reward, "sign-in day " + a.signDay);
        JsonArray item = new JsonArray();
        item.add(obj("iconUrl", server.address() + "/files/gold.png", "num", reward));
        return ok(obj("item", item));
    }

    private static final int[][] TASKS = {{1, 1, 20}, {2, 3, 50}, {3, 5, 100}}; // id, needed, reward
    private static final int[][] ANCHOR_TASKS = {{11, 1, 50}, {12, 5, 100}, {13, 3, 100}};

    private int taskProgress(Account a, int taskId) {
        switch (taskId) {
            case 1: return LocalDate.now().equals(a.lastSign) ? 1 : 0;
            case 2: return a.follows.size();
            case 11: return a.liveDays.size();
            case 12: return (int) giftRecords.stream().filter(g -> g.to == a.userId).count();
            case 13: return (int) calls.values().stream().filter(c -> c.to == a.userId && c.answered > 0).count();
            default: return (int) messages.stream().filter(m -> m.from == a.userId).count();
        }
    }

    private JsonObject tasks(Account a) {
        JsonArray day = new JsonArray();
        JsonArray week = new JsonArray();
        for (int[] t : TASKS) {
            int done = Math.min(taskProgress(a, t[0]), t[1]);
            int isDraw = claimed(a, t[0]) ? 2 : done >= t[1] ? 1 : 0;
            JsonObject o = obj("taskId", t[0], "neededNum", t[1], "accomplishNum", done);
            o.addProperty("taskReward", t[2]);
            o.addProperty("rewardExp", t[2] / 2);
            o.addProperty("isDraw", isDraw);
            o.addProperty("taskDesc", t[0] == 1 ? "Sign in" : t[0] == 2 ? "Follow users" : "Send messages");
            (t[0] == 1 ? day : week).add(o);
        }
        JsonObject dayTask = obj("task", day);
        JsonObject weekTask = obj("task", week);
        int[] sums = new int[4];
        for (int[] t : TASKS) {
            sums[t[0] == 1 ? 0 : 2] += t[2];
            if (claimed(a, t[0])) sums[t[0] == 1 ? 1 : 3] += t[2];
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        long toMidnight = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
        long toWeekEnd = toMidnight + 86400L * (7 - now.getDayOfWeek().getValue());
        dayTask.addProperty("daySum", sums[0]);
        dayTask.addProperty("dayUserSum", sums[1]);
        dayTask.addProperty("dayCountDown", toMidnight);
        weekTask.addProperty("weekSum", sums[2]);
        weekTask.addProperty("weekUserSum", sums[3]);
        weekTask.addProperty("weekCountDown", toWeekEnd);
        return obj("dayTask", dayTask, "weekTask", weekTask);
    }

    private static final int AWARD_STEP = 50, AWARD_ROWS = 10;

    /**
     * The season's awards: row n opens at n * 50 exp (exp comes from claimed tasks); each row has a
     * normal reward (rewardType 1) and a VIP one (rewardType 2). Status 0 locked, 1 claimable, 2 claimed.
     */
    private JsonArray awards(Account a) {
        LocalDate today = LocalDate.now();
        long leftTime = (today.withDayOfMonth(today.lengthOfMonth()).plusDays(1).toEpochDay() * 86400) - System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (int row = 1; row <= AWARD_ROWS; row++) {
            JsonObject o = obj("exp", row * AWARD_STEP, "userExp", a.exp, "leftTime", leftTime);
            o.add("normalDTO", award(a, row, 1));
            o.add("highDTO", award(a, row, 2));
            list.add(o);
        }
        return list;
    }

    private JsonObject award(Account a, int row, int type) {
        boolean open = a.exp >= row * AWARD_STEP && (type == 1 || a.isVip == 1);
        int status = a.awardsClaimed.contains(type + ":" + row) ? 2 : open ? 1 : 0;
        JsonObject o = obj("rewardCode", row, "rewardType", type, "itemType", 1, "num", row * 10 * type, "status", status);
        o.addProperty("isNull", 0);
        o.addProperty("itemIcon", server.address() + "/files/gold.png");
        return o;
    }

    private JsonObject claimAward(Account a, JsonObject d) {
        int type = d.has("rewardType") ? d.get("rewardType").getAsInt() : 1;
        int row = d.has("rewardCode") ? d.get("rewardCode").getAsInt() : 0;
        if (row < 1 || row > AWARD_ROWS || award(a, row, type).get("status").getAsInt() != 1) {
            return error(UNKNOWN, "The award cannot be claimed");
        }
        a.awardsClaimed.add(type + ":" + row);
        gold(a, row * 10 * type, "Award");
        return ok(obj("iconUrl", server.address() + "/files/gold.png", "num", row * 10 * type));
    }

    /** Day tasks (sign-in, anchor tasks) can be claimed once a day, the others once a week. */
    private boolean claimed(Account a, int taskId) {
        Long day = a.taskDone.get(taskId);
        LocalDate today = LocalDate.now();
        if (day == null) return false;
        if (taskId == 1 || taskId > 10) return day == today.toEpochDay();
        return day >= today.toEpochDay() - (today.getDayOfWeek().getValue() - 1);
    }

    private JsonObject anchorTasks(Account a) {
        JsonArray list = new JsonArray();
        for (int[] t : ANCHOR_TASKS) {
            int done = Math.min(taskProgress(a, t[0]), t[1]);
            JsonObject o = obj("taskId", t[0], "neededNum", t[1], "accomplishNum", done, "taskReward", t[2]);
            o.addProperty("isDraw", claimed(a, t[0]) ? 2 : done >= t[1] ? 1 : 0);
            o.addProperty("taskDesc", t[0] == 11 ? "Go live" : t[0] == 12 ? "Receive gifts" : "Answer calls");
            list.add(o);
        }
        return obj("taskList", obj("anchorTaskList", list));
    }

    private JsonObject drawTask(Account a, JsonObject d) {
        int taskId = d.has("taskId") ? d.get("taskId").getAsInt() : 0;
        for (int[] t : taskId > 10 ? ANCHOR_TASKS : TASKS) {
            if (t[0] == taskId && !claimed(a, taskId) && taskProgress(a, taskId) >= t[1]) {
                a.taskDone.put(taskId, LocalDate.now().toEpochDay());
                a.exp += t[2] / 2;
                gold(a, t[2], "task " + taskId);
                return ok(obj("gold", a.gold));
            }
        }
        return error(UNKNOWN, "Task not finished");
    }

    private JsonObject taskCentre(Account a) {
        int total = 0, claimed = 0;
        for (int[] t : ANCHOR_TASKS) {
            total += t[2];
            if (claimed(a, t[0])) claimed += t[2];
        }
        JsonObject o = obj("completedReward", claimed, "totalReward", total, "diamond", a.diamond);
        o.addProperty("minWithdrawal", 1000);
        o.addProperty("curDollar", String.format("%.2f", a.diamond / 100.0));
        return o;
    }

    private JsonObject follow(Account me, JsonObject d) {
        int to = d.has("userIdTo") ? d.get("userIdTo").getAsInt() : 0;
        if (!accounts.containsKey(to) || to == me.userId) {
            return error(UNKNOWN, "User not found");
        }
        if (d.has("watchAction") && d.get("watchAction").getAsInt() == 2) {
            me.follows.remove(to);
        } else if (me.follows.add(to) && roomOf(to) != null) {
            roomOf(to).newFans++;
        }
        return ok(obj("isWatch", me.follows.contains(to) ? 1 : 2));
    }

    /** likeAction 2: the users I follow; 1: my fans. */
    private List<JsonObject> watchList(Account me, JsonObject d) {
        boolean fans = d.has("likeAction") && d.get("likeAction").getAsInt() == 1;
        List<JsonObject> list = new ArrayList<>();
        for (int id : fans ? fans(me.userId) : new ArrayList<>(me.follows)) {
            Account a = accounts.get(id);
            JsonObject o = obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg);
            o.addProperty("sex", a.sex);
            o.addProperty("isVip", a.isVip);
            o.addProperty("nation", a.nation);
            o.addProperty("online", server.online(id) ? 1 : 2);
            list.add(o);
        }
        return list;
    }

    private JsonObject block(Account me, JsonObject d) {
        int to = d.has("blockTo") ? d.get("blockTo").getAsInt() : 0;
        if (!accounts.containsKey(to)) {
            return error(UNKNOWN, "User not found");
        }
        if (d.has("blockType") && d.get("blockType").getAsInt() == 2) {
            me.blocks.remove(to);
        } else {
            me.blocks.add(to);
            me.follows.remove(to);
        }
        return ok(obj("blockType", me.blocks.contains(to) ? 1 : 2));
    }

    private JsonObject aiModel(Account a) {
        JsonObject o = a.aiModel == null ? obj("hasChatModel", 0, "userId", a.userId) : a.aiModel.deepCopy();
        // the libraries the AI wizard and settings choose from: languages, their voices, an avatar per initial, traits, topics
        JsonArray langs = new JsonArray(), voices = new JsonArray(), avatars = new JsonArray(), traits = new JsonArray(), topics = new JsonArray();
        String[][] langRows = {{"1", "English", "en-US-JennyNeural", "en-US-GuyNeural"}, {"2", "Spanish", "es-ES-ElviraNeural", "es-ES-AlvaroNeural"}};
        for (String[] row : langRows) {
            int lang = Integer.parseInt(row[0]);
            langs.add(obj("lang", lang, "langName", row[1], "isDefault", lang == 1 ? 1 : 0));
            for (int i = 2; i < row.length; i++) {
                voices.add(obj("libId", lang * 10 + i, "voiceLang", lang, "voiceName", row[i], "voiceDesc", row[i].split("-")[2],
                        "voiceSex", i == 2 ? 2 : 1, "voiceStyle", 1, "testTxt", "Hello, nice to meet you"));
            }
        }
        for (char c : "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray()) {
            avatars.add(obj("prefix", String.valueOf(c), "avatarPath", "ai/avatar_" + c + ".png", "avatarUrl", server.address() + "/files/ai_avatar_" + c + ".png"));
        }
        for (String t : new String[]{"Kind", "Funny", "Calm", "Curious"}) traits.add(obj("attributeValue", t));
        for (String t : new String[]{"Music", "Travel", "Movies", "Sports"}) topics.add(obj("attributeValue", t));
        o.add("langLibList", langs);
        o.add("speechLibList", voices);
        o.add("avatarLibList", avatars);
        o.add("personalityLibList", traits);
        o.add("topicLibList", topics);
        return o;
    }

    private JsonObject createAi(Account a, JsonObject d) {
        JsonObject m = d.deepCopy();
        m.addProperty("hasChatModel", 1);
        m.addProperty("modelId", a.aiModel != null ? a.aiModel.get("modelId").getAsInt() : nextId++);
        m.addProperty("userId", a.userId);
        m.addProperty("avatarUrl", str(d, "avatar"));
        Gift gift = gifts.get(0);
        m.add("giftDTO", obj("id", gift.id, "name", gift.name, "price", gift.price, "image", server.address() + "/files/gift_" + gift.id + ".png"));
        a.aiModel = m;
        return ok(obj("chatModelInfo", m, "modelId", m.get("modelId").getAsInt()));
    }

    /** An upload (the file is already stored): answers its address; 6003 with a url adds it to the photos. */
    /** 7007 type 6: a gift to one's AI companion: its price in coins buys as many AI tokens. */
    private JsonObject aiGift(Account me, JsonObject d) {
        if (me.aiModel == null) {
            return error(UNKNOWN, "Create your AI first");
        }
        int price = me.aiModel.getAsJsonObject("giftDTO").get("price").getAsInt();
        int count = d.has("count") ? Math.max(1, d.get("count").getAsInt()) : 1;
        if (me.gold < price * count) {
            return error(NOT_ENOUGH_GOLD, "Not enough gold");
        }
        gold(me, -price * count, "AI gift");
        me.aiTokens += price * count;
        server.push(me.userId, obj("type", 302, "aiTokens", me.aiTokens));
        return ok(obj("userGold", me.gold, "aiTokens", me.aiTokens));
    }

    private JsonObject upload(Account a, JsonObject d) {
        JsonObject up = d.has("upload") ? d.getAsJsonObject("upload") : null;
        if (up == null && !str(d, "url").isEmpty()) {
            a.photos.add(str(d, "url"));
            return ok(obj("photoList", photos(a)));
        }
        if (up == null || !up.has("url")) {
            return error(UNKNOWN, "No file");
        }
        String url = up.get("url").getAsString();
        return ok(obj("url", url, "path", url));
    }

    private JsonArray photos(Account a) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < a.photos.size(); i++) list.add(obj("photoId", i + 1, "url", a.photos.get(i), "status", 1));
        return list;
    }

    private JsonObject deletePhoto(Account a, JsonObject d) {
        int id = d.has("photoId") ? d.get("photoId").getAsInt() : 0;
        if (id < 1 || id > a.photos.size()) {
            return error(UNKNOWN, "Photo not found");
        }
        a.photos.remove(id - 1);
        return ok(obj("photoList", photos(a)));
    }

    /** 6080: the videos on a user's profile. */
    private JsonArray videos(JsonObject d) {
        Account a = accounts.get(d.has("videoUserId") ? d.get("videoUserId").getAsInt() : 0);
        return a == null ? new JsonArray() : page(a.videos, d);
    }

    private JsonArray giftList() {
        JsonArray list = new JsonArray();
        for (Gift g : gifts) list.add(obj("giftId", g.id, "giftName", g.name, "giftPrice", g.price));
        return list;
    }

    /**
     * 7001, every spending of coins: a gift (giftId and count, priced from the catalogue), a paid
     * message (type 3, the receiver's message price, free messages first) or another item (its gold).
     * The receiver gets the coins as diamonds.
     */
    private JsonObject spend(Account me, JsonObject d) {
        int to = d.has("userIdTo") ? d.get("userIdTo").getAsInt() : 0;
        Call call = d.has("chatId") ? calls.get(d.get("chatId").getAsInt()) : null;
        if (to == 0 && call != null) to = call.from == me.userId ? call.to : call.from;
        Account receiver = accounts.get(to);
        if (receiver == null || receiver == me) {
            return error(UNKNOWN, "User not found");
        }
        if (receiver.blocks.contains(me.userId)) {
            return error(UNKNOWN, "You have been blocked");
        }
        int type = d.has("type") ? d.get("type").getAsInt() : 2;
        int count = d.has("count") ? Math.max(1, d.get("count").getAsInt()) : 1;
        int giftId = d.has("giftId") ? d.get("giftId").getAsInt() : 0;
        Gift gift = gifts.stream().filter(g -> g.id == giftId).findFirst().orElse(null);
        int cost;
        if (gift != null) {
            cost = gift.price * count;
        } else if (type == 15) {
            int guardId = d.has("guardId") ? d.get("guardId").getAsInt() : 0;
            int[] item = null;
            for (int[] g : GUARD_ITEMS) if (g[0] == guardId) item = g;
            if (item == null) {
                return error(UNKNOWN, "Guard not found");
            }
            cost = item[2];
            if (me.gold >= cost) {
                Guard g = guards.stream().filter(x -> x.from == me.userId && x.to == receiver.userId).findFirst().orElse(null);
                if (g == null) {
                    g = new Guard();
                    g.from = me.userId;
                    g.to = receiver.userId;
                    guards.add(g);
                }
                long now = System.currentTimeMillis() / 1000;
                g.until = Math.max(g.until, now) + item[1] * 30L * 86400;
            }
        } else if (type == 3) {
            cost = me.isVip == 1 || me.sex == 0 || guarded(me.userId, receiver.userId) ? 0 : receiver.msgPrice;
            if (cost > 0 && me.freeNum > 0) {
                me.freeNum--;
                cost = 0;
            }
        } else {
            cost = d.has("gold") ? Math.max(0, d.get("gold").getAsInt()) : 0;
        }
        if (me.gold < cost) {
            return error(NOT_ENOUGH_GOLD, "Not enough gold");
        }
        if (cost > 0) {
            gold(me, -cost, gift != null ? "Gift " + gift.name + " x" + count : type == 3 ? "Message" : "Item");
            receiver.diamond += cost;
        }
        if (gift == null && type == 3) {
            Message m = new Message();
            m.from = me.userId;
            m.to = receiver.userId;
            m.time = System.currentTimeMillis();
            messages.add(m);
        }
        if (gift != null) {
            GiftRecord r = new GiftRecord();
            r.id = nextId++;
            r.from = me.userId;
            r.to = to;
            r.giftId = gift.id;
            r.count = count;
            r.time = System.currentTimeMillis() / 1000;
            giftRecords.add(0, r);
            Room room = rooms.get(to);
            if (room != null) room.receivedGold += cost;
            notice(receiver, "Gift", me.nick + " sent you " + gift.name + " x" + count);
        }
        JsonObject data = obj("userGold", me.gold, "gold", me.gold, "freeNum", me.freeNum);
        data.addProperty("rate", 0);
        data.addProperty("rewardGold", 0);
        return ok(data);
    }

    private void gold(Account a, int change, String desc) {
        a.gold += change;
        JsonObject log = obj("amount", change, "tradeDesc", desc, "recordType", change >= 0 ? 1 : 2, "walletType", 1);
        log.addProperty("createTime", System.currentTimeMillis());
        a.goldLog.add(0, log);
    }

    private void notice(Account a, String title, String content) {
        JsonObject n = obj("title", title, "content", content);
        n.addProperty("noticeTime", System.currentTimeMillis() / 1000);
        a.notices.add(0, n);
    }

    /** Orders stay unpaid: no payment provider can confirm one here. */
    private JsonObject createOrder(Account me, JsonObject d) {
        int productId = d.has("productId") ? d.get("productId").getAsInt() : 0;
        JsonObject product = null;
        for (JsonObject p : goldPackages) if (p.get("id").getAsInt() == productId) product = p;
        for (JsonObject p : vipPackages) if (p.get("id").getAsInt() == productId) product = p;
        if (product == null) {
            return error(UNKNOWN, "Product not found");
        }
        Order o = new Order();
        o.orderNo = "NO" + System.currentTimeMillis() + nextId++;
        o.userId = me.userId;
        o.productId = productId;
        orders.put(o.orderNo, o);
        JsonObject data = obj("orderNo", o.orderNo, "price", product.get("price").getAsInt());
        data.addProperty("thirdPartyPId", product.get("pairPayId").getAsInt());
        int payType = d.has("payType") ? d.get("payType").getAsInt() : 0;
        if (payType == 4 || payType == 13 || payType == 18) { // store payments carry the order number itself
            data.addProperty("payInfo", o.orderNo);
        } else {
            data.add("payInfo", obj("orderNo", o.orderNo, "orderId", o.orderNo, "price", product.get("price").getAsString(), "totalAmount", product.get("price").getAsString()));
            if (payType == 16) data.getAsJsonObject("payInfo").addProperty("paypalToken", BackendServer.md5("paypal:" + o.orderNo)); // Braintree's client token
        }
        return ok(data);
    }

    private JsonObject reportOrder(Account me, JsonObject d) {
        Order o = orders.get(str(d, "orderNo"));
        if (o == null || o.userId != me.userId) {
            return error(UNKNOWN, "Order not found");
        }
        if (d.has("orderStatus")) o.status = d.get("orderStatus").getAsInt();
        o.desc = str(d, "desc");
        return ok(obj("orderNo", o.orderNo, "orderStatus", o.status));
    }

    private JsonObject savePayInfo(Account a, JsonObject d) {
        a.realName = str(d, "realName");
        a.mobile = str(d, "mobile");
        a.email = str(d, "email");
        return ok(payInfo(a));
    }

    private JsonObject payInfo(Account a) {
        return obj("realName", a.realName, "mobile", a.mobile, "email", a.email);
    }

    private JsonObject version() {
        return obj("versionCode", 1, "versionForce", 0, "versionUrl", server.address() + "/files/app.apk", "versionContent", "Version 1");
    }

    // ---- discovery, search, ranks ----

    /** The users of a feed: the other sex's users, not blocked either way, online first (type 5: VIPs only). */
    private JsonObject feed(Account me, JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        List<Account> users = new ArrayList<>(accounts.values());
        users.sort((x, y) -> Boolean.compare(server.online(y.userId), server.online(x.userId)));
        for (Account a : users) {
            if (a == me || a.isAuth != 2 || a.sex == me.sex) continue;
            if (me.blocks.contains(a.userId) || a.blocks.contains(me.userId)) continue;
            if (d.has("type") && d.get("type").getAsInt() == 5 && a.isVip != 1) continue; // type 5: the VIP list
            JsonObject o = card(a);
            o.addProperty("isWatch", me.follows.contains(a.userId) ? 1 : 2);
            o.addProperty("videoPrice", a.videoPrice);
            o.addProperty("brief", a.brief);
            list.add(o);
        }
        return obj("userList", page(list, d), "watchNum", me.views);
    }

    /** 6115: the feed's users, each with its follow state under chatMsgInfo as the search list reads it. */
    private JsonArray recommended(Account me, JsonObject d) {
        JsonArray list = feed(me, d).getAsJsonArray("userList");
        list.forEach(u -> u.getAsJsonObject().add("chatMsgInfo", obj("isWatch", u.getAsJsonObject().get("isWatch").getAsInt())));
        return list;
    }

    private JsonObject card(Account a) {
        JsonObject o = obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg);
        o.addProperty("sex", a.sex);
        o.addProperty("isVip", a.isVip);
        o.addProperty("isAuth", a.isAuth);
        o.addProperty("nation", a.nation);
        o.addProperty("goldLevel", level(a));
        boolean online = server.online(a.userId);
        o.addProperty("isOnline", online ? 1 : 2);
        o.addProperty("online", online ? 1 : 2);
        Room live = roomOf(a.userId);
        o.addProperty("userStatus", live != null && live.type == 1 ? 2 : online ? 1 : 0); // 2: live, her card opens the room
        return o;
    }

    private JsonObject search(Account me, String condition) {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.userId).equals(condition.trim()) && !a.blocks.contains(me.userId)) {
                JsonObject o = card(a);
                o.addProperty("headImage", a.headImg);
                o.addProperty("isWatch", me.follows.contains(a.userId) ? 1 : 2);
                return ok(obj("userData", o));
            }
        }
        return ok(obj("userData", obj("userId", 0)));
    }

    /** type 1: who spent most coins; otherwise: who received most (diamonds). */
    private JsonArray leaderboard(JsonObject d) {
        boolean rich = !d.has("type") || d.get("type").getAsInt() == 1;
        List<Account> users = new ArrayList<>(accounts.values());
        users.sort((x, y) -> score(y, rich) - score(x, rich));
        JsonArray list = new JsonArray();
        int rank = 1;
        for (Account a : users) {
            if (score(a, rich) == 0 || rank > 50) continue;
            JsonObject o = card(a);
            o.addProperty("rank", rank++);
            o.addProperty("score", score(a, rich));
            list.add(o);
        }
        return list;
    }

    private int score(Account a, boolean rich) {
        if (!rich) return a.diamond;
        int spent = 0;
        for (JsonObject log : a.goldLog) spent += Math.max(0, -log.get("amount").getAsInt());
        return spent;
    }

    private JsonArray userStatus(JsonObject d) {
        JsonArray list = new JsonArray();
        for (String id : str(d, "userIds").split("[,\\-]")) {
            try {
                int userId = Integer.parseInt(id.trim());
                list.add(obj("userId", userId, "userStatus", server.online(userId) ? 1 : 0));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /** Whether the peer blocked me, and the peer's message price. */
    private JsonObject chatInfo(Account me, JsonObject d) {
        Account peer = accounts.get(d.has("userIdTo") ? d.get("userIdTo").getAsInt() : 0);
        if (peer == null) {
            return error(UNKNOWN, "User not found");
        }
        JsonObject o = obj("reverseBlockType", peer.blocks.contains(me.userId) ? 1 : 2, "blockType", me.blocks.contains(peer.userId) ? 1 : 2);
        o.addProperty("msgChatPrice", me.sex == 0 || me.isVip == 1 ? 0 : peer.msgPrice);
        o.addProperty("level", level(me));
        o.addProperty("freeNum", me.freeNum);
        return ok(o);
    }

    // ---- invitations ----

    private JsonObject useInvitation(Account me, String code) {
        Account inviter = find(x -> code.equalsIgnoreCase(x.inviteCode));
        if (inviter == null || inviter == me) {
            return error(UNKNOWN, "Invalid invitation code");
        }
        if (me.invitedBy != null) {
            return error(UNKNOWN, "An invitation code has already been used");
        }
        me.invitedBy = inviter.userId;
        notice(inviter, "Invitation", me.nick + " joined with your invitation code");
        return ok(obj("inviteUserId", inviter.userId));
    }

    private List<JsonObject> invited(Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.invitedBy != null && a.invitedBy == me.userId) {
                JsonObject o = obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg);
                o.addProperty("money", 0);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject inviteInfo(Account me) {
        JsonObject o = obj("userId", me.userId, "inviteNum", invited(me).size(), "inviteCountLev1", invited(me).size());
        o.addProperty("inviteUrl", server.address() + "/files/invite.html?code=" + me.inviteCode);
        o.addProperty("ruleUrl", server.address() + "/files/invite-rules.html");
        o.addProperty("accumulatedCommission", "0.00");
        o.addProperty("currentCommission", "0.00");
        o.addProperty("frozenCommission", "0.00");
        o.addProperty("inviteCode", me.inviteCode);
        return o;
    }

    // ---- gifts ----

    private JsonArray giftCategories() {
        JsonArray list = new JsonArray();
        list.add(obj("categoryId", 0, "categoryName", "All", "categorySeq", 0, "categoryType", 0));
        return list;
    }

    private JsonObject giftPanel() {
        JsonArray titles = new JsonArray();
        titles.add(obj("title", "Gifts", "desc", "", "type", 1));
        return obj("giftTitleList", titles, "giftList", giftList(), "giftQuickParam", new JsonArray(), "giftLvtGiftParam", new JsonArray());
    }

    /** type 2: the gifts I received; otherwise the gifts I sent (GiftRecordingActivity: tab Sent asks type 1, Received type 2). */
    private List<JsonObject> giftRecords(Account me, JsonObject d) {
        boolean received = d.has("type") && d.get("type").getAsInt() == 2;
        List<JsonObject> list = new ArrayList<>();
        for (GiftRecord r : giftRecords) {
            if ((received ? r.to : r.from) != me.userId) continue;
            Account other = accounts.get(received ? r.from : r.to);
            JsonObject o = obj("id", r.id, "giftId", r.giftId, "count", r.count, "time", r.time);
            o.addProperty("giftImg", server.address() + "/files/gift_" + r.giftId + ".png");
            o.add("userInfo", card(other));
            list.add(o);
        }
        return list;
    }

    // ---- guards ----

    private boolean guarded(int from, int to) {
        long now = System.currentTimeMillis() / 1000;
        return guards.stream().anyMatch(g -> g.from == from && g.to == to && g.until > now);
    }

    /** guardType 2: the users I guard; otherwise the users who guard me. */
    private JsonArray guardList(Account me, JsonObject d) {
        boolean mine = d.has("guardType") && d.get("guardType").getAsInt() == 2;
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (Guard g : guards) {
            if ((mine ? g.from : g.to) != me.userId) continue;
            Account other = accounts.get(mine ? g.to : g.from);
            JsonObject o = obj("userid", other.userId, "userNick", other.nick, "headPortrait", other.headImg);
            o.addProperty("available", g.until > now ? 1 : 0);
            o.addProperty("useTime", String.valueOf(g.until * 1000)); // the guard's end, shown as a date
            list.add(o);
        }
        return list;
    }

    private JsonObject guardItems(JsonObject d) {
        JsonArray items = new JsonArray();
        for (int[] g : GUARD_ITEMS) {
            JsonObject o = obj("guardId", g[0], "itemValue", g[1], "itemUnit", 3, "itemGold", g[2]); // unit 3: months, as GuardTimeAdapter shows it
            items.add(o);
        }
        Account anchor = accounts.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        int count = anchor == null ? 0 : (int) guards.stream().filter(g -> g.to == anchor.userId && g.until > System.currentTimeMillis() / 1000).count();
        return obj("guardList", items, "guardInfo", count + " guards");
    }

    // ---- anchors: statistics, agency, withdrawal ----

    private JsonObject agentInfo(Account me) {
        JsonObject o = obj("cardNum", me.cardNum, "incomeDiamond", me.diamond, "inviteNum", invited(me).size(), "unionInviteCode", me.inviteCode);
        o.addProperty("unionName", me.agentId == 0 ? "" : accounts.get(me.agentId).nick);
        o.addProperty("winImg", server.address() + "/files/banner.png");
        o.add("videoConfig", obj("chatPrice", me.videoPrice, "startVideoType", 1));
        JsonArray single = new JsonArray();
        JsonArray time = new JsonArray();
        for (int p : new int[]{10, 20, 50}) {
            single.add(p);
            time.add(p / 10);
        }
        o.add("chargeConfig", obj("preViewTime", 10, "singlePriceList", single, "timePriceList", time));
        return o;
    }

    /** Per day: the time live and the income of the anchor's closed rooms (type 1 video, 2 party). */
    private JsonArray liveStats(Account me, int type) {
        Map<Long, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject live : me.liveDays) {
            if (live.get("type").getAsInt() != type) continue;
            long day = live.get("day").getAsLong();
            JsonObject o = days.computeIfAbsent(day, k -> obj("statisticsDay", type == 1 ? LocalDate.ofEpochDay(k / 86400).toString() : k, "lvbTime", 0, "income", 0, "partyTime", 0, "partyIncome", 0, "coin", 0));
            long seconds = live.get("seconds").getAsLong();
            int income = live.get("income").getAsInt();
            o.addProperty("lvbTime", o.get("lvbTime").getAsLong() + seconds);
            o.addProperty("partyTime", o.get("partyTime").getAsLong() + seconds);
            o.addProperty("income", o.get("income").getAsInt() + income);
            o.addProperty("partyIncome", o.get("partyIncome").getAsInt() + income);
            o.addProperty("coin", o.get("coin").getAsInt() + income);
            o.addProperty("userId", me.userId);
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        return list;
    }

    private static final int DIAMONDS_PER_DOLLAR = 100, DOLLAR_MIN = 10;

    private JsonObject withdrawInfo(Account me) {
        int dollars = me.diamond / DIAMONDS_PER_DOLLAR;
        JsonObject balance = obj("amount", dollars, "coin", me.gold, "diamond", me.diamond, "freezeDollar", me.frozenDollars);
        JsonObject o = obj("Balance", balance, "amountAvailable", dollars, "dollarMin", DOLLAR_MIN, "isUnionAuthor", 2);
        o.addProperty("withdrawalRulesInfo", DIAMONDS_PER_DOLLAR + " diamonds = $1, at least $" + DOLLAR_MIN);
        o.addProperty("withdrawalRulesUrl", server.address() + "/files/withdraw-rules.html");
        return o;
    }

    /** 7020: the dollars leave the diamond balance and wait (status 0) for payment. */
    private JsonObject withdraw(Account me, JsonObject d) {
        int dollars = d.has("dollar") ? d.get("dollar").getAsInt() : 0;
        if (dollars < DOLLAR_MIN) {
            return error(UNKNOWN, "At least $" + DOLLAR_MIN);
        }
        if (dollars * DIAMONDS_PER_DOLLAR > me.diamond) {
            return error(UNKNOWN, "Not enough diamonds");
        }
        if (str(d, "accountNo").isEmpty() || str(d, "name").isEmpty()) {
            return error(UNKNOWN, "Please fill in the account");
        }
        me.diamond -= dollars * DIAMONDS_PER_DOLLAR;
        me.frozenDollars += dollars;
        JsonObject w = obj("money", dollars, "status", 0, "time", System.currentTimeMillis(), "accountNo", str(d, "accountNo"));
        me.withdrawals.add(0, w);
        return ok(withdrawInfo(me));
    }

    private JsonObject levels(Account me) {
        JsonObject levelMap = new JsonObject();
        JsonObject levInfo = new JsonObject();
        // each level lists the keys ('#'-joined) of the privileges it has unlocked, described in privateList
        String[][] perks = {{"1", "badge", "Level badge", "Shown beside your name"}, {"10", "entry", "Entry effect", "Shown as you enter a room"}, {"20", "frame", "Avatar frame", "Shown around your avatar"}};
        JsonObject privateList = new JsonObject();
        for (String[] p : perks) privateList.add(p[1], obj("title", p[2], "desc", p[3], "img", "", "showImg", ""));
        for (int level = 1; level <= 30; level++) {
            levelMap.addProperty(String.valueOf(level), (level - 1) * 1000);
            java.util.StringJoiner keys = new java.util.StringJoiner("#");
            for (String[] p : perks) if (level >= Integer.parseInt(p[0])) keys.add(p[1]);
            levInfo.addProperty(String.valueOf(level), keys.toString());
        }
        int level = Math.min(30, level(me));
        int spent = score(me, true);
        int gap = level == 30 ? 0 : level * 1000 - spent;
        JsonObject info = obj("levInfo", levInfo, "privateList", privateList);
        return obj("levelMap", levelMap, "levInfo", info, "UserLevel", level, "escalationGap", gap);
    }

    /** A place for the app's log files in the upload store (6078). */
    private JsonObject uploadToken(Account me) {
        JsonObject o = obj("bucketName", "logs", "objectKey", "logs/" + me.userId + "/", "savePath", "logs/" + me.userId + "/");
        o.addProperty("token", BackendServer.md5("upload:" + me.token));
        o.addProperty("identityId", String.valueOf(me.userId));
        o.addProperty("identityPoolId", "local");
        o.addProperty("developerProvider", "backend");
        o.addProperty("regionsApSoutheast", "ap-southeast-1");
        return o;
    }

    /** Whether the token is the upload token (6078) given to the user the identity names. */
    synchronized boolean uploadAllowed(String identityId, String token) {
        try {
            Account a = accounts.get(Integer.parseInt(identityId));
            return a != null && BackendServer.md5("upload:" + a.token).equals(token);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Anchors ranked by the diamonds they received. */
    private JsonObject goddesses(Account me, JsonObject d) {
        List<Account> anchors = new ArrayList<>();
        for (Account a : accounts.values()) if (a.sex == 0 && a.isAuth == 2 && !a.blocks.contains(me.userId)) anchors.add(a);
        anchors.sort((x, y) -> y.diamond - x.diamond);
        List<JsonObject> list = new ArrayList<>();
        for (Account a : anchors) {
            JsonObject o = card(a);
            o.addProperty("score", a.diamond);
            o.addProperty("videoPrice", a.videoPrice);
            list.add(o);
        }
        return obj("goddessList", page(list, d), "creditRules", "");
    }

    /** Men who called or wrote to the anchor, newest first (the targets of a mass message). */
    private JsonArray recentMen(Account me) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).to == me.userId) ids.add(messages.get(i).from);
        for (Call c : calls.values()) if (c.to == me.userId) ids.add(c.from);
        JsonArray list = new JsonArray();
        for (int id : ids) {
            Account a = accounts.get(id);
            if (a != null && a.sex == 1 && !me.blocks.contains(id)) list.add(card(a));
        }
        return list;
    }

    /** 3027: the anchor's mass message went out (over the IM) to the listed users, "#id#id#". */
    private JsonObject massMessage(Account me, JsonObject d) {
        int sent = 0;
        for (String id : str(d, "userIds").split("[#,\\-]")) {
            try {
                Account a = accounts.get(Integer.parseInt(id.trim()));
                if (a != null && !a.blocks.contains(me.userId)) {
                    sent++;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return sent == 0 ? error(UNKNOWN, "No receivers") : ok(obj("num", sent));
    }

    // ---- random match ----

    private JsonObject openWait(Account me) {
        if (me.sex != 0) {
            return error(-2000, "Only anchors can wait for calls");
        }
        waiting.values().removeIf(id -> id == me.userId);
        int matchId = nextId++;
        waiting.put(matchId, me.userId);
        String channel = "match_" + matchId;
        JsonObject info = obj("channelId", channel, "agoraToken", BackendServer.md5("agora:" + me.userId + ":" + channel));
        return ok(obj("lvbInfo", info, "matchId", matchId));
    }

    /** Waiting anchors that are not in a call and did not block me (nor I them). */
    private List<Account> freeAnchors(Account me) {
        List<Account> list = new ArrayList<>();
        for (int id : waiting.values()) {
            Account a = accounts.get(id);
            if (a == null || a.blocks.contains(me.userId) || me.blocks.contains(a.userId)) continue;
            if (calls.values().stream().anyMatch(c -> c.state <= 1 && (c.from == id || c.to == id))) continue;
            list.add(a);
        }
        return list;
    }

    /** 6153: a random waiting anchor for the caller (anchorId 0 when none waits); the match group tells her (102). */
    private JsonObject quickMatch(Account me) {
        if (me.gold < MATCH_PRICE && me.cardNum == 0) {
            return error(-6000, "Not enough gold");
        }
        List<Account> free = freeAnchors(me);
        matching.add(me.userId);
        JsonObject o = obj("anchorId", 0, "matchCode", 0, "matchDelay", 3, "countDown", 30, "headImg", "", "nick", "");
        if (!free.isEmpty()) {
            Account a = free.get(random.nextInt(free.size()));
            for (Map.Entry<Integer, Integer> e : waiting.entrySet()) {
                if (e.getValue() == a.userId) o.addProperty("matchCode", e.getKey());
            }
            o.addProperty("anchorId", a.userId);
            o.addProperty("headImg", a.headImg);
            o.addProperty("nick", a.nick);
            JsonArray anchorIds = new JsonArray();
            anchorIds.add(a.userId);
            groupMessage("video_match", null, 102, obj("anchorIds", anchorIds, "group_custom_userid", me.userId,
                    "group_custom_usernick", me.nick, "group_custom_userheadimg", me.headImg));
        }
        return ok(o);
    }

    /** 6050: the anchor takes the caller the match gave her; both leave the pools. */
    private JsonObject matchReply(Account me, JsonObject d) {
        int caller = d.has("userId") ? d.get("userId").getAsInt() : 0;
        if (!matching.remove(caller)) {
            return error(UNKNOWN, "The caller has left");
        }
        waiting.values().removeIf(id -> id == me.userId);
        return ok(obj("userId", caller));
    }

    /** 6120: an anchor calls a man by herself: a man online, not in a call. */
    private JsonObject autoCall(Account me) {
        for (Account a : accounts.values()) {
            if (a == me || a.sex == me.sex || a.isAuth != 2 || !server.online(a.userId)) continue;
            if (a.blocks.contains(me.userId) || me.blocks.contains(a.userId)) continue;
            if (calls.values().stream().anyMatch(c -> c.state <= 1 && (c.from == a.userId || c.to == a.userId))) continue;
            return ok(obj("userId", a.userId, "headImg", a.headImg, "nick", a.nick));
        }
        return error(UNKNOWN, "No one to call");
    }

    // ---- one-to-one calls ----

    /** 6004: a call to userIdTo (type 1 video, 2 voice); the caller pays the callee's price per minute. */
    private JsonObject startCall(Account me, JsonObject d) {
        Account callee = accounts.get(d.has("userIdTo") ? d.get("userIdTo").getAsInt() : 0);
        if (callee == null || callee == me) {
            return error(UNKNOWN, "User not found");
        }
        if (callee.blocks.contains(me.userId) || me.blocks.contains(callee.userId)) {
            return error(UNKNOWN, "You cannot call this user");
        }
        for (Call c : calls.values()) {
            if (c.state <= 1 && (c.to == callee.userId || c.from == callee.userId)) {
                return error(-6038, "The user is busy");
            }
        }
        int type = d.has("type") ? d.get("type").getAsInt() : 1;
        Account payer = me.sex == 0 && callee.sex != 0 ? callee : me;
        Account paid = payer == me ? callee : me;
        int price = type == 2 ? paid.voicePrice : paid.videoPrice;
        if (payer == me && me.gold < price && me.cardNum == 0) {
            return error(-6000, "Not enough gold");
        }
        Call c = new Call();
        c.recordId = nextId++;
        c.from = me.userId;
        c.to = callee.userId;
        c.type = type;
        c.price = price;
        calls.put(c.recordId, c);
        return ok(callData(c, me));
    }

    private JsonObject callData(Call c, Account me) {
        Account payer = payer(c);
        JsonObject o = obj("recordId", c.recordId, "chatId", c.recordId, "price", c.price, "isPayer", payer == me ? 1 : 2);
        o.addProperty("useVersion", 1);
        o.addProperty("useCard", payer == me && payer.gold < c.price && payer.cardNum > 0 ? 1 : 0);
        o.addProperty("channelId", "call_" + c.recordId);
        o.addProperty("channelIdToPush", "call_" + c.recordId + "_" + me.userId);
        o.addProperty("channelToken", BackendServer.md5("channel:" + c.recordId + ":" + me.userId));
        o.addProperty("emqUserName", String.valueOf(me.userId));
        o.addProperty("emqPassword", me.userSign);
        return o;
    }

    /** 6005: the callee answers (reply 1) or refuses. */
    private JsonObject replyCall(Account me, JsonObject d) {
        Call c = calls.get(d.has("recordId") ? d.get("recordId").getAsInt() : 0);
        if (c == null || c.to != me.userId || c.state != 0) {
            return error(-6038, "The call has ended");
        }
        if (d.has("reply") && d.get("reply").getAsInt() == 1) {
            c.state = 1;
            c.answered = System.currentTimeMillis();
            // the billing channel of both sides is ready: each answers with 1001 to start charging
            for (int side : new int[]{c.from, c.to}) {
                server.push(side, obj("type", 202, "content", emq(1009, 100).toString(), "time", c.answered));
            }
        } else {
            c.state = 2;
        }
        return ok(callData(c, me));
    }

    /** 6103: hang up; the payer pays each begun minute and the other side gets it as diamonds; showStatus 0 asks an answered call to be rated (6101). */
    private JsonObject endCall(Account me, JsonObject d) {
        Call c = calls.get(d.has("chatId") ? d.get("chatId").getAsInt() : 0);
        if (c == null || (c.from != me.userId && c.to != me.userId)) {
            return error(UNKNOWN, "Call not found");
        }
        int cost = finish(c);
        JsonObject o = obj("showStatus", c.answered > 0 && c.grade == 0 ? 0 : 1, "cost", cost, "userGold", me.gold);
        o.add("userList", new JsonArray());
        o.add("tags", new JsonArray());
        return ok(o);
    }

    private JsonObject rateCall(Account me, JsonObject d) {
        Call c = calls.get(d.has("chatId") ? d.get("chatId").getAsInt() : 0);
        if (c == null || (c.from != me.userId && c.to != me.userId)) {
            return error(UNKNOWN, "Call not found");
        }
        c.grade = d.has("tags") ? d.get("tags").getAsInt() : 1;
        return ok(new JsonObject());
    }

    /** The methods whose purchase the app can start: Google Play, Samsung IAP, PayPal (Braintree), Huawei IAP. */
    private JsonArray payMethods() {
        JsonArray list = new JsonArray();
        list.add(obj("payId", 4, "payClassifyId", 1, "coinType", 2, "name", "Google Pay", "payImg", ""));
        list.add(obj("payId", 13, "payClassifyId", 1, "coinType", 2, "name", "Samsung IAP", "payImg", ""));
        list.add(obj("payId", 16, "payClassifyId", 2, "coinType", 2, "name", "PayPal", "payImg", ""));
        list.add(obj("payId", 18, "payClassifyId", 1, "coinType", 2, "name", "Huawei IAP", "payImg", ""));
        return list;
    }

    /** The pay methods by pay id. */
    private JsonObject payWays() {
        JsonObject ways = new JsonObject();
        for (JsonElement e : payMethods()) {
            JsonObject m = e.getAsJsonObject();
            ways.add(m.get("payId").getAsString(), m);
        }
        return ways;
    }

    /** The pay ids each country offers: every method, for the user's country. */
    private JsonArray payCountries(Account me) {
        StringBuilder ids = new StringBuilder();
        for (String id : payWays().keySet()) ids.append(ids.length() == 0 ? "" : ",").append(id);
        JsonArray list = new JsonArray();
        list.add(obj("countryId", me.nationId, "countryName", me.nation, "payIds", ids.toString()));
        return list;
    }

    private JsonArray vipFunctions() {
        JsonArray list = new JsonArray();
        String[] perks = {"Free messages", "VIP badge", "Discounted calls"};
        for (int i = 0; i < perks.length; i++) {
            list.add(obj("vipType", i + 1, "msg", perks[i], "url", server.address() + "/files/vip_" + (i + 1) + ".png", "floatUrl", ""));
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject d) {
        int size = d.has("pageSize") ? Math.max(1, d.get("pageSize").getAsInt()) : 20;
        int page = d.has("pageNum") ? Math.max(1, d.get("pageNum").getAsInt()) : d.has("page") ? Math.max(1, d.get("page").getAsInt()) : 1;
        int from = Math.min(all.size(), (page - 1) * size);
        return array(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- live rooms (video) and party rooms (voice) ----

    private Room roomOf(int anchorId) {
        Room r = rooms.get(anchorId);
        return r != null && r.live ? r : null;
    }

    private Room roomByRecord(JsonObject d) {
        int recordId = d.has("recordId") ? d.get("recordId").getAsInt() : d.has("lvbRecordId") ? d.get("lvbRecordId").getAsInt() : 0;
        for (Room r : rooms.values()) if (r.recordId == recordId) return r;
        return null;
    }

    /** 6013 (video, anchors only) / 6040 (voice): opens the user's room. */
    private JsonObject openRoom(Account me, JsonObject d, int type) {
        if (type == 1 && me.sex != 0) {
            return error(-2000, "Only anchors can go live");
        }
        Room r = new Room();
        r.recordId = nextId++;
        r.anchorId = me.userId;
        r.type = type;
        r.title = str(d, "name");
        r.img = type == 1 ? str(d, "imgUrl") : str(d, "voiceRoomImg");
        r.groupId = "lvb_" + me.userId + "_" + r.recordId;
        r.channelId = "channel_" + r.recordId;
        r.start = System.currentTimeMillis();
        Room old = rooms.put(me.userId, r);
        if (old != null) {
            r.notice = old.notice;
            r.admins.addAll(old.admins);
        }
        if (type == 2) r.seats.put(0, me.userId);
        JsonObject notice = obj("notice", r.notice, "version", 1);
        if (type == 2) {
            JsonObject o = obj("channelId", r.channelId, "groupId", r.groupId, "recordId", r.recordId, "roomId", String.valueOf(r.recordId));
            o.addProperty("token", BackendServer.md5("agora:" + me.userId + ":" + r.channelId));
            o.add("lvbNotice", notice);
            topGivers(o, me.userId);
            return ok(o);
        }
        JsonObject info = obj("agoraToken", BackendServer.md5("agora:" + me.userId + ":" + r.channelId), "channelId", r.channelId, "groupId", r.groupId, "pushType", 2);
        info.addProperty("recordId", r.recordId);
        JsonObject o = obj("lvbInfo", info, "lvbNotice", notice);
        o.addProperty("inviteLvbUrl", server.address() + "/files/live.html?anchorId=" + me.userId);
        o.add("challengeTask", obj("isShow", 1, "likesNum", 0, "taskNum", LIKES_CHALLENGE, "taskReward", LIKES_REWARD, "title", "Get " + LIKES_CHALLENGE + " likes"));
        topGivers(o, me.userId);
        return ok(o);
    }

    /** The user who gave the anchor the most coins in gifts since the given time (empty fields when none). */
    private JsonObject topGiver(int anchorId, long sinceSeconds) {
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (GiftRecord g : giftRecords) {
            if (g.to != anchorId || g.time < sinceSeconds) continue;
            Gift gift = gifts.stream().filter(x -> x.id == g.giftId).findFirst().orElse(null);
            scores.merge(g.from, gift == null ? 0 : gift.price * g.count, Integer::sum);
        }
        int best = 0, bestScore = 0;
        for (Map.Entry<Integer, Integer> e : scores.entrySet()) {
            if (e.getValue() > bestScore) {
                best = e.getKey();
                bestScore = e.getValue();
            }
        }
        Account a = accounts.get(best);
        return a == null ? obj("userId", 0, "nick", "", "headImg", "") : card(a);
    }

    /** Today's and this week's top givers, as dayTopUser and weekTopUser. */
    private void topGivers(JsonObject o, int anchorId) {
        LocalDate today = LocalDate.now();
        o.add("dayTopUser", topGiver(anchorId, today.toEpochDay() * 86400));
        o.add("weekTopUser", topGiver(anchorId, today.minusDays(today.getDayOfWeek().getValue() - 1).toEpochDay() * 86400));
    }

    private JsonObject startRoom(Account me, JsonObject d) {
        Room r = roomByRecord(d);
        if (r == null || r.anchorId != me.userId) {
            return error(UNKNOWN, "Live not found");
        }
        r.live = true;
        return ok(obj("recordId", r.recordId));
    }

    private JsonObject closeRoom(Account me, JsonObject d) {
        Room r = roomByRecord(d);
        if (r == null || r.anchorId != me.userId) {
            return error(UNKNOWN, "Live not found");
        }
        r.live = false;
        long seconds = (System.currentTimeMillis() - r.start) / 1000;
        me.liveDays.add(obj("type", r.type, "day", LocalDate.now().toEpochDay() * 86400, "seconds", seconds, "income", r.receivedGold));
        JsonObject o = obj("coin", r.receivedGold, "income", r.receivedGold, "duration", seconds / 60, "partyTime", seconds / 60); // minutes, shown as hh:mm
        o.addProperty("endTime", System.currentTimeMillis() / 1000);
        o.addProperty("followNum", r.newFans);
        o.addProperty("likeNum", r.likes);
        o.addProperty("peopleNum", r.visitors.size());
        JsonArray ranking = new JsonArray();
        for (JsonElement e : roomRank(me, obj("anchorId", me.userId)).getAsJsonArray("rankList")) ranking.add(e);
        o.add("userRanking", ranking);
        return ok(o);
    }

    private JsonObject roomDetail(Account me, JsonObject d, int cmd) {
        Room r = roomOf(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        if (r == null || accounts.get(r.anchorId).blocks.contains(me.userId)) {
            return error(UNKNOWN, "The live has ended");
        }
        Account anchor = accounts.get(r.anchorId);
        JsonObject notice = obj("notice", r.notice, "version", 1);
        if (cmd == 6046) { // entering a party room
            r.members.add(me.userId);
            r.visitors.add(me.userId);
            JsonObject anchorJson = obj("userId", anchor.userId, "nick", anchor.nick, "headImg", anchor.headImg, "channelId", r.channelId, "groupId", r.groupId);
            anchorJson.addProperty("diamond", anchor.diamond);
            anchorJson.addProperty("fansNum", fans(anchor.userId).size());
            anchorJson.addProperty("isWatch", me.follows.contains(anchor.userId) ? 1 : 2);
            anchorJson.addProperty("peopleNum", r.members.size());
            JsonArray seats = new JsonArray(); // the eight mic seats, ranked 1 to 8 (status 2 taken, 0 free)
            for (int rank = 1; rank <= 8; rank++) {
                Account u = accounts.get(r.seats.getOrDefault(rank, 0));
                JsonObject seat = u == null ? obj("rank", rank, "userId", 0, "status", 0)
                        : obj("rank", rank, "userId", u.userId, "nick", u.nick, "headImg", u.headImg, "status", 2);
                if (u != null) seat.addProperty("streamId", r.channelId + "_" + u.userId);
                seats.add(seat);
            }
            JsonObject o = obj("bgPicture", r.img, "isLvbManager", r.admins.contains(me.userId) ? 1 : 2, "lvbNotice", notice, "anchorJson", anchorJson);
            o.add("multiplayerList", seats);
            topGivers(o, anchor.userId);
            return ok(o);
        }
        JsonObject info = obj("userId", anchor.userId, "channelId", r.channelId, "groupId", r.groupId, "recordId", r.recordId);
        info.addProperty("agoraToken", BackendServer.md5("agora:" + me.userId + ":" + r.channelId));
        info.addProperty("peopleNum", r.members.size());
        info.addProperty("isWatch", me.follows.contains(anchor.userId) ? 1 : 2);
        info.addProperty("chatSwitch", 1);
        info.addProperty("imgUrl", r.img);
        info.add("userInfo", card(anchor));
        JsonObject o = obj("lvbInfo", info, "lvbNotice", notice, "isWatch", me.follows.contains(anchor.userId) ? 1 : 2);
        o.addProperty("isLvbManager", r.admins.contains(me.userId) ? 1 : 2);
        JsonObject charge = obj("chargeRecordId", r.chargeRecordId, "chargeType", r.chargeType, "chargePrice", r.chargePrice, "previewTime", r.previewTime);
        charge.addProperty("hasPay", r.paidApplies.containsKey(me.userId) ? 1 : 0);
        o.add("lvbChargeInfo", charge); // read as LiveRoomDetail.lvbChargeInfo
        topGivers(o, anchor.userId);
        o.addProperty("inviteLvbUrl", server.address() + "/files/live.html?anchorId=" + anchor.userId);
        return ok(o);
    }

    /** 6017: action 1 enters the room, any other leaves it. */
    private JsonObject enterLeave(Account me, JsonObject d) {
        Room r = rooms.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        if (r == null) {
            return error(UNKNOWN, "Live not found");
        }
        if (d.has("action") && d.get("action").getAsInt() == 1 && r.live) {
            r.members.add(me.userId);
            r.visitors.add(me.userId);
        } else {
            r.members.remove(me.userId);
            r.seats.values().removeIf(u -> u == me.userId && u != r.anchorId);
        }
        return ok(obj("peopleNum", r.members.size()));
    }

    /** 6044: enters (action 1) or leaves a party room; answers the RTC token for its channel. */
    private JsonObject voiceEnterLeave(Account me, JsonObject d) {
        JsonObject answer = enterLeave(me, d);
        if (answer.get("code").getAsInt() != OK) return answer;
        Room r = rooms.get(d.get("anchorId").getAsInt());
        answer.getAsJsonObject("data").addProperty("token", BackendServer.md5("agora:" + me.userId + ":" + r.channelId));
        return answer;
    }

    private JsonObject roomStats(Account me, JsonObject d) {
        Room r = roomByRecord(d);
        if (r == null) r = rooms.get(me.userId);
        if (r == null) {
            return error(UNKNOWN, "Live not found");
        }
        return ok(obj("peopleNum", r.members.size(), "diamondSum", r.receivedGold, "likesNum", r.likes));
    }

    private List<JsonObject> roomList(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (!r.live || r.type != type) continue;
            Account a = accounts.get(r.anchorId);
            if (type == 2) {
                JsonObject o = obj("anchorId", a.userId, "recordId", r.recordId, "title", r.title, "img", r.img);
                o.addProperty("peopleNum", r.members.size());
                o.addProperty("nation", a.nation);
                o.addProperty("isAuth", a.isAuth);
                list.add(o);
            } else {
                JsonObject o = obj("userId", a.userId, "type", 1, "imgUrl", r.img, "peopleNum", r.members.size());
                o.add("userInfo", card(a));
                o.add("lvbChargeInfo", obj("chargePrice", r.chargePrice, "chargeType", r.chargeType));
                list.add(o);
            }
        }
        return list;
    }

    /** 6038 takes seat "rank" of a party room, 6039 leaves it. */
    private JsonObject seat(Account me, JsonObject d, boolean take) {
        Room r = roomByRecord(d);
        int rank = d.has("rank") ? d.get("rank").getAsInt() : 0;
        if (r == null || !r.live) {
            return error(UNKNOWN, "The live has ended");
        }
        if (take) {
            Integer holder = r.seats.get(rank);
            if (holder != null && holder != me.userId) {
                return error(UNKNOWN, "The seat is taken");
            }
            for (Integer held : new ArrayList<>(r.seats.keySet())) {
                if (held != rank && r.seats.get(held) == me.userId) {
                    r.seats.remove(held); // a second seat frees the first: the room sees it left (10)
                    groupMessage(r.groupId, "", 10, seatParam(held, me));
                }
            }
            r.seats.put(rank, me.userId);
        } else if (Integer.valueOf(me.userId).equals(r.seats.get(rank))) {
            r.seats.remove(rank);
        } else {
            return ok(obj("rank", rank)); // not my seat: nothing changes
        }
        // the room sees the seat taken (11) or left (10); the app reads the seat's user as the "anchor" fields
        groupMessage(r.groupId, "", take ? 11 : 10, seatParam(rank, me));
        return ok(obj("rank", rank));
    }

    private static JsonObject seatParam(int rank, Account u) {
        return obj("rank", rank, "group_custom_anchorid", u.userId, "group_custom_anchornick", u.nick, "group_custom_anchorheadimg", u.headImg);
    }

    /** 6043: the anchor or an admin takes a user off a seat (action 2) or puts them on it. */
    private JsonObject seatAction(Account me, JsonObject d) {
        Room r = roomByRecord(d);
        if (r == null || (r.anchorId != me.userId && !r.admins.contains(me.userId))) {
            return error(UNKNOWN, "No permission");
        }
        int userId = d.has("userId") ? d.get("userId").getAsInt() : 0;
        int rank = d.has("rank") ? d.get("rank").getAsInt() : 0;
        if (d.has("action") && d.get("action").getAsInt() == 2) {
            for (Integer held : new ArrayList<>(r.seats.keySet())) {
                if (r.seats.get(held) == userId) {
                    r.seats.remove(held); // the room sees the user taken off (15, action 2) as a seat left
                    JsonObject param = seatParam(held, accounts.get(userId));
                    param.addProperty("action", 2);
                    groupMessage(r.groupId, "", 15, param);
                }
            }
        } else {
            r.seats.put(rank, userId);
        }
        return ok(new JsonObject());
    }

    private static final int LIKES_CHALLENGE = 100, LIKES_REWARD = 50;

    /** 6027: likes given in a room; the count stops mattering (requestStop) after 100 from one user. */
    private JsonObject like(Account me, JsonObject d) {
        Room r = roomOf(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        if (r == null) {
            return error(UNKNOWN, "The live has ended");
        }
        int num = d.has("num") ? Math.max(0, d.get("num").getAsInt()) : 1;
        boolean reached = r.likes < LIKES_CHALLENGE && r.likes + num >= LIKES_CHALLENGE;
        r.likes += num;
        me.likesGiven += num;
        if (reached) {
            gold(accounts.get(r.anchorId), LIKES_REWARD, "Likes challenge");
        }
        return ok(obj("likesNum", r.likes, "requestStop", me.likesGiven >= 100 ? 1 : 0));
    }

    private Room roomByCharge(JsonObject d) {
        int id = d.has("chargeRecordId") ? d.get("chargeRecordId").getAsInt() : 0;
        for (Room r : rooms.values()) if (r.live && r.chargeRecordId == id && id != 0) return r;
        return null;
    }

    /** 6064: the anchor makes her live paid: chargeType 1 once per viewer, 2 by the minute. */
    private JsonObject setCharge(Account me, JsonObject d) {
        Room r = roomByRecord(d);
        if (r == null || r.anchorId != me.userId || !r.live) {
            return error(UNKNOWN, "Live not found");
        }
        r.chargeRecordId = nextId++;
        r.chargeType = d.has("chargeType") ? d.get("chargeType").getAsInt() : 1;
        r.chargePrice = d.has("chargePrice") ? Math.max(0, d.get("chargePrice").getAsInt()) : 0;
        r.previewTime = d.has("previewTime") ? d.get("previewTime").getAsInt() : 0;
        r.paidApplies.clear();
        return ok(obj("chargeRecordId", r.chargeRecordId));
    }

    /** 6066: a viewer pays to watch (the first minute when charged by the minute). */
    private JsonObject payLive(Account me, JsonObject d) {
        Room r = roomByCharge(d);
        if (r == null) {
            return error(UNKNOWN, "The live has ended");
        }
        Integer apply = r.paidApplies.get(me.userId);
        if (apply == null || r.chargeType == 2) {
            if (me.gold < r.chargePrice) {
                return error(-6000, "Not enough gold");
            }
            gold(me, -r.chargePrice, "Paid live");
            accounts.get(r.anchorId).diamond += r.chargePrice;
            r.receivedGold += r.chargePrice;
            apply = apply == null ? nextId++ : apply;
            r.paidApplies.put(me.userId, apply);
        }
        return ok(obj("userGold", me.gold, "chargeApplyRecordId", apply));
    }

    private JsonObject leaveCharge(Account me, JsonObject d) {
        Room r = roomByCharge(d);
        if (r != null) {
            r.billedViewers.remove(me.userId);
            if (r.chargeType == 2) r.paidApplies.remove(me.userId);
        }
        return ok(new JsonObject());
    }

    /** 6018: the anchor or a room admin mutes (action 2), unmutes (4) or kicks out (3) a viewer. */
    private JsonObject roomForbid(Account me, JsonObject d) {
        Room r = rooms.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : me.userId);
        int userId = d.has("userId") ? d.get("userId").getAsInt() : 0;
        if (r == null || (r.anchorId != me.userId && !r.admins.contains(me.userId))) {
            return error(UNKNOWN, "No permission");
        }
        int action = d.has("action") ? d.get("action").getAsInt() : 0;
        if (action == 2 || action == 4) {
            if (action == 2) r.forbidden.add(userId);
            else r.forbidden.remove(userId);
            // popup_type 3, a notice: the muted viewer's room stays open; everyone reads the tip
            Account a = accounts.get(userId);
            groupMessage(r.groupId, "", 4, obj("group_custom_userid", userId, "popup_type", 3,
                    "popup_text_en", action == 2 ? "You were muted" : "You may speak again",
                    "system_text_en", (a == null ? "" : a.nick) + (action == 2 ? " was muted" : " may speak again")));
        } else if (action == 3) {
            r.members.remove(userId);
            // the kicked viewer's room closes on it (any popup_type but 3, a notice); the others read the tip
            Account a = accounts.get(userId);
            groupMessage(r.groupId, "", 4, obj("group_custom_userid", userId, "popup_type", 2,
                    "popup_text_en", "You were removed from the live", "system_text_en", (a == null ? "" : a.nick) + " was removed from the live"));
        }
        return ok(new JsonObject());
    }

    /** 6026: the viewers muted in my room. */
    private JsonArray roomForbidden(Account me) {
        JsonArray list = new JsonArray();
        Room r = rooms.get(me.userId);
        if (r != null) {
            for (int id : r.forbidden) {
                Account a = accounts.get(id);
                list.add(obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg));
            }
        }
        return list;
    }

    private JsonObject roomAlive(Account me) {
        Room r = rooms.get(me.userId);
        return r != null && r.live ? ok(obj("peopleNum", r.members.size())) : error(-6044, "The live has ended");
    }

    private JsonObject backgrounds() {
        JsonArray urls = new JsonArray();
        JsonArray imgs = new JsonArray();
        for (Room r : rooms.values()) {
            if (r.type == 2 && !r.img.isEmpty() && !imgs.contains(new com.google.gson.JsonPrimitive(r.img))) {
                urls.add(r.img);
                imgs.add(r.img);
            }
        }
        return obj("voiceRoomUrl", urls, "voiceRoomImg", imgs);
    }

    /** 6052: the anchor adds (action 1) or removes a room admin. */
    private JsonObject roomAdmin(Account me, JsonObject d) {
        int userId = d.has("userId") ? d.get("userId").getAsInt() : 0;
        if (!accounts.containsKey(userId)) {
            return error(UNKNOWN, "User not found");
        }
        Room r = rooms.computeIfAbsent(me.userId, id -> {
            Room n = new Room();
            n.anchorId = id;
            return n;
        });
        if (d.has("action") && d.get("action").getAsInt() == 1) r.admins.add(userId);
        else r.admins.remove(userId);
        return ok(new JsonObject());
    }

    private JsonArray roomAdmins(Account me) {
        JsonArray list = new JsonArray();
        Room r = rooms.get(me.userId);
        if (r != null) {
            for (int id : r.admins) {
                Account a = accounts.get(id);
                list.add(obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg));
            }
        }
        return list;
    }

    private JsonObject roomCard(Account me, JsonObject d) {
        Account a = accounts.get(d.has("userId") ? d.get("userId").getAsInt() : 0);
        if (a == null) {
            return ok(obj("userIsExist", 0));
        }
        Room r = rooms.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        JsonObject info = card(a);
        info.addProperty("brief", a.brief);
        JsonObject o = obj("userIsExist", 1, "isWatch", me.follows.contains(a.userId) ? 1 : 2, "userInfo", info);
        o.addProperty("isLvbManager", r != null && r.admins.contains(a.userId) ? 1 : 2);
        o.addProperty("myLvbPower", r == null ? 0 : r.anchorId == me.userId ? 2 : r.admins.contains(me.userId) ? 1 : 0);
        o.addProperty("isLvbForbid", r != null && r.forbidden.contains(a.userId) ? 1 : 2);
        return ok(o);
    }

    /** Who gave the anchor the most coins in gifts; my own score as myRankInfo. */
    private JsonObject roomRank(Account me, JsonObject d) {
        int anchorId = d.has("anchorId") ? d.get("anchorId").getAsInt() : me.userId;
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (GiftRecord g : giftRecords) {
            if (g.to != anchorId) continue;
            Gift gift = gifts.stream().filter(x -> x.id == g.giftId).findFirst().orElse(null);
            scores.merge(g.from, gift == null ? 0 : gift.price * g.count, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : sorted) {
            Account a = accounts.get(e.getKey());
            JsonObject o = obj("userId", a.userId, "nick", a.nick, "headImg", a.headImg, "score", e.getValue());
            list.add(o);
        }
        return obj("rankList", list, "myRankInfo", obj("score", scores.getOrDefault(me.userId, 0)));
    }

    /** 3017: the cheapest catalogue gift, and how many, that lifts me above the next one in the anchor's rank. */
    private JsonObject rankUp(Account me, JsonObject d) {
        JsonArray rank = roomRank(me, d).getAsJsonArray("rankList");
        int mine = 0, above = 0;
        for (JsonElement e : rank) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == me.userId) {
                mine = o.get("score").getAsInt();
                break;
            }
            above = o.get("score").getAsInt();
        }
        int gap = Math.max(1, above - mine + 1);
        Gift gift = gifts.get(0);
        int count = (gap + gift.price - 1) / gift.price;
        JsonObject o = obj("giftId", gift.id, "giftNum", count, "giftPrice", gift.price, "giftName", gift.name);
        o.addProperty("giftImg", server.address() + "/files/gift_" + gift.id + ".png");
        return o;
    }

    /** 7017: asks a user for a gift: a notice to that user. */
    private JsonObject askGift(Account me, JsonObject d) {
        Account to = accounts.get(d.has("userTo") ? d.get("userTo").getAsInt() : 0);
        int giftId = d.has("giftId") ? d.get("giftId").getAsInt() : 0;
        Gift gift = gifts.stream().filter(g -> g.id == giftId).findFirst().orElse(null);
        if (to == null || gift == null || to.blocks.contains(me.userId)) {
            return error(UNKNOWN, "Gift or user not found");
        }
        int count = d.has("count") ? Math.max(1, d.get("count").getAsInt()) : 1;
        notice(to, "Gift request", me.nick + " asks you for " + gift.name + " x" + count);
        return ok(new JsonObject());
    }

    /** 3034: an anchor joins an agent (another user, by id). */
    private JsonObject joinAgent(Account me, JsonObject d) {
        Account agent = accounts.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        if (agent == null || agent == me) {
            return error(UNKNOWN, "Agent not found");
        }
        me.agentId = agent.userId;
        notice(agent, "Agent", me.nick + " joined your agency");
        return ok(obj("agentId", agent.userId));
    }

    private static final int BARRAGE_PRICE = 10, ROOM_BARRAGE_PRICE = 50;

    private JsonObject barragePrices(Account me) {
        JsonObject o = obj("freeOrdinaryNum", me.freeNum, "ordinaryPrice", BARRAGE_PRICE, "freeAllLvbNum", 0, "allLvbPrice", ROOM_BARRAGE_PRICE);
        o.addProperty("userGold", me.gold);
        return o;
    }

    /** 7007: a paid barrage in a room (type 2 ordinary, free ones first; otherwise to every room). */
    private JsonObject barrage(Account me, JsonObject d) {
        int type = d.has("type") ? d.get("type").getAsInt() : 2;
        if (type == 6) {
            return aiGift(me, d);
        }
        int cost = type == 2 ? BARRAGE_PRICE : ROOM_BARRAGE_PRICE;
        if (type == 2 && me.freeNum > 0) {
            me.freeNum--;
            cost = 0;
        }
        if (me.gold < cost) {
            return error(NOT_ENOUGH_GOLD, "Not enough gold");
        }
        if (cost > 0) gold(me, -cost, "Barrage");
        Account anchor = accounts.get(d.has("anchorId") ? d.get("anchorId").getAsInt() : 0);
        if (anchor != null && cost > 0) anchor.diamond += cost;
        String content = str(d, "content");
        JsonObject bullet = obj("bullet_screen_text", content, "bullet_screen_type", 1, "group_custom_userid", me.userId,
                "group_custom_usernick", me.nick, "group_custom_userImg", me.headImg);
        for (Room r : rooms.values()) {
            if (r.live && (type != 2 || anchor != null && r.anchorId == anchor.userId)) groupMessage(r.groupId, content, 3, bullet);
        }
        return ok(obj("userGold", me.gold));
    }

    /**
     * A custom message of the server (group_custom_type and its param) to an IM group, handed to the IM
     * stand-in's server side, which runs in the app's process: in a text message as the rooms' messages
     * come, or alone (text null). Started on its own, without Android's classes, the server has no IM.
     */
    private static void groupMessage(String groupId, String text, int type, JsonObject param) {
        byte[] data = obj("group_custom_type", type, "param", param).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        try {
            com.tencent.imsdk.v2.V2TIMMessageManager im = com.tencent.imsdk.v2.V2TIMManager.getMessageManager();
            com.tencent.imsdk.v2.V2TIMMessage m = text == null ? im.createCustomMessage(data) : im.createTextMessage(text);
            if (text != null) {
                com.tencent.imsdk.v2.V2TIMCustomElem custom = new com.tencent.imsdk.v2.V2TIMCustomElem();
                custom.setData(data);
                m.getTextElem().appendElem(custom);
            }
            com.tencent.imsdk.v2.V2TIMLocalServer.deliverGroup(groupId, "admin", m);
        } catch (LinkageError noApp) {
            // the IM stand-in cannot load outside the app
        }
    }

    // ---- websocket ----

    /** Answers a frame the app sends on the websocket: 301 asks the AI token balance, 303 asks the AI. */
    synchronized List<JsonObject> socketMessage(int userId, JsonObject msg) {
        Account a = accounts.get(userId);
        int type = msg.has("type") ? msg.get("type").getAsInt() : 0;
        List<JsonObject> replies = new ArrayList<>();
        if (type == 301) {
            replies.add(obj("type", 302, "aiTokens", a.aiTokens));
        } else if (type == 303) {
            String ask = str(msg, "askContent");
            long time = System.currentTimeMillis();
            if (a.aiModel == null) {
                JsonObject e = obj("type", 304, "code", 304);
                e.addProperty("error", "Create your AI first");
                replies.add(e);
            } else if (a.aiTokens < ask.length()) {
                JsonObject e = obj("type", 304, "code", 304);
                e.addProperty("error", "Not enough AI tokens");
                replies.add(e);
            } else {
                a.aiTokens -= ask.length();
                String answer = str(a.aiModel, "nickName") + ": you said \"" + ask + "\"";
                for (String part : answer.split("(?<= )")) {
                    replies.add(obj("type", 304, "replyContent", part, "replyTime", time));
                }
                replies.add(obj("type", 304, "replyContent", "[DONE]", "replyTime", time));
                replies.add(obj("type", 302, "aiTokens", a.aiTokens));
            }
        } else if (type == 201 && msg.has("content")) {
            JsonObject content;
            try {
                content = JsonParser.parseString(str(msg, "content")).getAsJsonObject();
            } catch (RuntimeException e) {
                return replies;
            }
            int other = content.has("otherUserId") ? content.get("otherUserId").getAsInt() : 0;
            if (content.has("tRtcBean") && other != 0) {
                // a call signal (invite, cancel, busy, answer, hang-up): handed on to the other side
                server.push(other, obj("type", 202, "content", content.toString(), "time", System.currentTimeMillis()));
            } else if (content.has("_c")) {
                JsonObject reply = billing(a, content);
                if (reply != null && content.has("chatId")) reply.add("chatId", content.get("chatId"));
                if (reply != null) replies.add(obj("type", 202, "content", reply.toString(), "time", System.currentTimeMillis()));
            }
        }
        return replies;
    }

    /**
     * The call billing frames (EmqMessage, im_custom_type 13; answers carry the call's chatId): 1008
     * logs into the billing of the user's answered call (answer 1009), 1001 starts charging it
     * (answer 1002), then each minute the payer is charged (1006 to the payer, 1005 to
     * the other side) until the coins run out (1007 with _d 1 to both); 1010 is the heartbeat
     * (answer -10000), 1011 hangs up (answer 1007). Paid-live pings 10003 get -10003.
     */
    private JsonObject billing(Account a, JsonObject m) {
        int c = m.get("_c").getAsInt();
        switch (c) {
            case 1008: return emq(1009, activeCall(a.userId) == null ? -1001 : 100);
            case 1010: return emq(-10000, 100);
            case 10003: return emq(-10003, 100);
            case 10001: {
                Room r = roomByCharge(m);
                if (r == null || !r.paidApplies.containsKey(a.userId)) return emq(1002, -1001);
                if (r.chargeType == 2 && r.billedViewers.add(a.userId)) {
                    timer.schedule(() -> chargeViewer(r, a.userId), minuteMillis, TimeUnit.MILLISECONDS);
                }
                JsonObject reply = emq(1002, 100);
                reply.addProperty("chargeId", r.chargeRecordId);
                return reply;
            }
            case 10004: {
                Room r = roomByCharge(m);
                if (r != null) r.billedViewers.remove(a.userId);
                JsonObject reply = emq(-10004, 100);
                reply.addProperty("chargeId", m.has("chargeRecordId") ? m.get("chargeRecordId").getAsInt() : 0);
                return reply;
            }
            case 1001: {
                Call call = activeCall(a.userId);
                if (call == null) return emq(1002, -1001);
                if (!call.billing) {
                    call.billing = true;
                    timer.execute(() -> chargeMinute(call));
                }
                return call.state == 1 ? emq(1002, 100) : null;
            }
            case 1011: {
                Call call = activeCall(a.userId);
                if (call == null) return emq(1007, -1001);
                finish(call);
                JsonObject r = emq(1007, 100);
                r.addProperty("_d", 0);
                return r;
            }
            default: return null;
        }
    }

    private Call activeCall(int userId) {
        for (Call c : calls.values()) {
            if (c.state == 1 && (c.from == userId || c.to == userId)) return c;
        }
        return null;
    }

    private Account payer(Call c) {
        Account from = accounts.get(c.from), to = accounts.get(c.to);
        return from.sex == 0 && to.sex != 0 ? to : from;
    }

    /** Charges one minute of an answered call and schedules the next; hangs up when coins run out. */
    synchronized void chargeMinute(Call c) {
        if (c.state != 1) return;
        Account payer = payer(c);
        Account paid = accounts.get(payer.userId == c.from ? c.to : c.from);
        if (payer.gold < c.price) {
            finish(c);
            JsonObject end = emq(1007, 100);
            end.addProperty("_d", 1);
            end.addProperty("endReason", "Not enough gold");
            end.addProperty("chatId", c.recordId);
            String text = end.toString();
            server.push(payer.userId, obj("type", 202, "content", text, "time", System.currentTimeMillis()));
            server.push(paid.userId, obj("type", 202, "content", text, "time", System.currentTimeMillis()));
            return;
        }
        gold(payer, -c.price, "Call minute");
        paid.diamond += c.price;
        payer.callTime++;
        c.charged++;
        JsonObject debit = emq(1006, 100);
        debit.addProperty("userGold", payer.gold);
        debit.addProperty("userBeans", payer.beans);
        debit.addProperty("useGold", c.price);
        debit.addProperty("chatId", c.recordId);
        JsonObject income = emq(1005, 100);
        income.addProperty("userGold", paid.gold);
        income.addProperty("userBeans", paid.beans);
        income.addProperty("starsIncome", c.price);
        income.addProperty("userDiamond", paid.diamond);
        income.addProperty("chatId", c.recordId);
        server.push(payer.userId, obj("type", 202, "content", debit.toString(), "time", System.currentTimeMillis()));
        server.push(paid.userId, obj("type", 202, "content", income.toString(), "time", System.currentTimeMillis()));
        timer.schedule(() -> chargeMinute(c), minuteMillis, TimeUnit.MILLISECONDS);
    }

    /** Charges a viewer of a live paid by the minute, each minute while billed (1006; 1007 when coins run out). */
    synchronized void chargeViewer(Room r, int userId) {
        if (!r.live || !r.billedViewers.contains(userId)) return;
        Account viewer = accounts.get(userId);
        JsonObject frame;
        if (viewer.gold < r.chargePrice) {
            r.billedViewers.remove(userId);
            r.paidApplies.remove(userId);
            frame = emq(1007, 100);
            frame.addProperty("_d", 1);
        } else {
            gold(viewer, -r.chargePrice, "Paid live");
            accounts.get(r.anchorId).diamond += r.chargePrice;
            r.receivedGold += r.chargePrice;
            frame = emq(1006, 100);
            frame.addProperty("userGold", viewer.gold);
            frame.addProperty("userBeans", viewer.beans);
            timer.schedule(() -> chargeViewer(r, userId), minuteMillis, TimeUnit.MILLISECONDS);
        }
        frame.addProperty("chargeId", r.chargeRecordId);
        frame.addProperty("im_custom_type", 15);
        server.push(userId, obj("type", 202, "content", frame.toString(), "time", System.currentTimeMillis()));
    }

    /** Ends a call: minutes begun and not yet charged are charged now. */
    private int finish(Call c) {
        int cost = 0;
        if (c.state == 1) {
            long minutes = (System.currentTimeMillis() - c.answered + minuteMillis - 1) / minuteMillis;
            Account payer = payer(c);
            Account paid = accounts.get(payer.userId == c.from ? c.to : c.from);
            cost = (int) Math.min(payer.gold, Math.max(0, minutes - c.charged) * c.price);
            if (cost > 0) {
                gold(payer, -cost, "Call");
                paid.diamond += cost;
                payer.callTime += (int) (minutes - c.charged);
            }
        }
        c.state = 3;
        return cost;
    }

    private static JsonObject emq(int c, int resultCode) {
        JsonObject o = obj("_c", c, "resultCode", resultCode);
        o.addProperty("im_custom_type", 13);
        return o;
    }

    // ---- helpers ----

    private interface Test {
        boolean is(Account a);
    }

    private Account find(Test test) {
        for (Account a : accounts.values()) if (test.is(a)) return a;
        return null;
    }

    private Account byMail(String mail) {
        return mail.isEmpty() ? null : find(x -> mail.equalsIgnoreCase(x.mail));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xFF));
        return sb.toString();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof String) o.addProperty((String) pairs[i], (String) v);
            else throw new IllegalArgumentException("not a JSON value: " + v);
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : Collections.unmodifiableList(list)) a.add(o.deepCopy());
        return a;
    }
}
