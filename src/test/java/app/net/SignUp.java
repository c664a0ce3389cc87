package app.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import app.im.ImActionCallback;
import app.im.ImManager;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;

/**
 * Test helper: accounts made on the backend stand-in through the app's own ApiClient (init, e-mail
 * sign-up, profile), and the session kept in MyApplication as StartPresenter and the login presenters keep it.
 */
public final class SignUp {
    private SignUp() {}

    /** One request through ApiClient, waited for; its data, or an AssertionError with the server's code. */
    public static JSONObject request(JSONObject params, int code) throws Exception {
        return request(params, code, null);
    }

    private static JSONObject request(JSONObject params, int code, String url) throws Exception {
        JSONObject[] data = new JSONObject[1];
        String[] error = new String[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                data[0] = jsonObject;
            }

            @Override
            public void onError(int errorCode, String msg) {
                error[0] = errorCode + " " + msg;
            }
        };
        if (url == null) {
            new ApiClient().requestInterface(params, code, callback);
        } else {
            new ApiClient().sendRequest(url, params, code, callback);
        }
        for (long end = System.currentTimeMillis() + 10_000; data[0] == null && error[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (data[0] == null) {
            throw new AssertionError("request " + code + " failed: " + error[0]);
        }
        return data[0];
    }

    /** The init request (1000); its keys and data kept as StartPresenter keeps them. */
    public static void init() throws Exception {
        JSONObject init = request(new JSONObject(), 1000, ApiHost.of("https://api.live.example") + "/api/v1/a19/init");
        InitBean bean = new Gson().fromJson(init.toString(), InitBean.class);
        MyApplication.keyId = bean.getKey().getId();
        MyApplication.keySecret = bean.getKey().getValue();
        MyApplication.instance.initBean = bean;
    }

    /** A new account with a profile (sex 1 man, 2 woman), signed in: MyApplication holds its session, the IM is signed in. */
    public static UserData account(BackendServer server, String nick, int sex) throws Exception {
        String mail = nick.toLowerCase() + "@mail.example";
        request(new JSONObject().put("mail", mail), 1020, null);
        String password = CryptoUtils.encrypt("pw-" + nick);
        JSONObject registered = request(new JSONObject().put("mail", mail).put("password", password)
                .put("verifyCode", server.backend.codes.get(mail)), 1018, null);
        MyApplication.instance.userData = new Gson().fromJson(registered.toString(), UserData.class);
        request(new JSONObject().put("sex", sex).put("nick", nick).put("nationId", 7), 2000, null);
        JSONObject login = request(new JSONObject().put("mail", mail).put("password", password), 1019, null);
        UserData userData = new Gson().fromJson(login.toString(), UserData.class);
        MyApplication.instance.userData = userData;
        // then the IM, as the login presenters sign in to it
        boolean[] im = new boolean[1];
        ImManager.getInstance().login2(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
                im[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (!im[0]) {
            throw new AssertionError("IM login failed");
        }
        return userData;
    }

    /** Signs the IM out again: its state outlives the test. */
    public static void signOut() {
        V2TIMManager.getInstance().logout(null);
    }
}
