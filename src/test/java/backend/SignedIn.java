package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: accounts signed up on the backend stand-in through the app's own ApiClient, kept as login keeps them. */
public final class SignedIn implements ApiCallback {
    public JSONObject data;
    public Integer code;

    private SignedIn() {}

    @Override
    public void onSuccess(JSONObject jsonObject) {
        data = jsonObject;
    }

    @Override
    public void onError(int code, String msg) {
        this.code = code;
    }

    /** Sends one request as the signed-in user and waits for its answer. */
    public static SignedIn request(JSONObject params, int requestCode) throws InterruptedException {
        SignedIn result = new SignedIn();
        new ApiClient().requestInterface(params, requestCode, result);
        return result.await();
    }

    /** Sends one request as the signed-in user and waits for nothing: the session goes with it at once. */
    public static void send(JSONObject params, int requestCode) {
        new ApiClient().requestInterface(params, requestCode, new SignedIn());
    }

    /** Lets the main looper run until done holds, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private SignedIn await() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; data == null && code == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return this;
    }

    /** The init request's keys, kept as StartPresenter keeps them. */
    public static void init() throws Exception {
        SignedIn init = new SignedIn();
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, init);
        InitBean bean = new Gson().fromJson(init.await().data.toString(), InitBean.class);
        MyApplication.keyId = bean.getKey().getId();
        MyApplication.keySecret = bean.getKey().getValue();
        MyApplication.instance.initBean = bean;
    }

    /** A mail sign-up with the given sex (0 a woman, 1 a man, as the gender screen saves it) and gold (after init()); the new user is signed in. */
    public static UserData signUp(BackendServer server, String mail, int sex, int gold) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        JSONObject register = new JSONObject().put("mail", mail)
                .put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get(mail));
        UserData user = new Gson().fromJson(request(register, 1018).data.toString(), UserData.class);
        MyApplication.instance.userData = user;
        request(new JSONObject().put("sex", sex).put("nick", mail.substring(0, mail.indexOf('@'))).put("nationId", 7), 2000);
        setGold(server, user.getUserData().getUserId(), gold);
        user.getUserData().setSex(sex);
        user.getUserData().setGold(gold);
        return user;
    }

    /** Sets a user's gold on the backend (as a top-up would). */
    public static void setGold(BackendServer server, int userId, int gold) {
        server.backend.accounts.get(userId).gold = gold;
    }

    /** Makes a user VIP on the backend (as a paid VIP order would). */
    public static void setVip(BackendServer server, int userId) {
        server.backend.accounts.get(userId).isVip = 1;
    }

    /** Sets a user's exp on the backend (as claimed tasks give it). */
    public static void setExp(BackendServer server, int userId, int exp) {
        server.backend.accounts.get(userId).exp = exp;
    }

    /** Puts a video on a user's profile on the backend. */
    public static void addVideo(BackendServer server, int userId, String url, String coverUrl) {
        List<JsonObject> videos = server.backend.accounts.get(userId).videos;
        videos.add(Backend.obj("videoId", videos.size() + 1, "url", url, "coverUrl", coverUrl, "status", 1));
    }

    /** Diamonds an anchor earned (from calls and gifts paid for with gold). */
    public static void earn(BackendServer server, int userId, int diamonds) {
        server.backend.accounts.get(userId).diamond += diamonds;
    }
}
