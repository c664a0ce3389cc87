package app.net;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import org.json.JSONObject;

/** Test helper: the init request and an e-mail sign-up through the app's ApiClient, kept as the app keeps them. */
public final class SignIn {
    private SignIn() {}

    /** Runs one request and waits up to 10 s for its answer; returns the data, or fails with the error. */
    public static JSONObject request(JSONObject params, int requestCode) throws InterruptedException {
        JSONObject[] data = new JSONObject[1];
        String[] error = new String[1];
        new ApiClient().requestInterface(params, requestCode, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                data[0] = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; data[0] == null && error[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("request " + requestCode + " failed: " + error[0], data[0]);
        return data[0];
    }

    /** Keys from the init request (as StartPresenter keeps them), then a new account signed up by mail (as the app keeps it). */
    public static UserData newUser(BackendServer server, String mail) throws Exception {
        JSONObject[] init = new JSONObject[1];
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                init[0] = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; init[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        InitBean bean = new Gson().fromJson(init[0].toString(), InitBean.class);
        MyApplication.keyId = bean.getKey().getId();
        MyApplication.keySecret = bean.getKey().getValue();
        MyApplication.instance.initBean = bean;
        request(new JSONObject().put("mail", mail), 1020);
        JSONObject registered = request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw-1"))
                .put("verifyCode", server.backend.codes.get(mail)), 1018);
        UserData userData = new Gson().fromJson(registered.toString(), UserData.class);
        MyApplication.instance.userData = userData;
        return userData;
    }
}
