package com.gartevia.show.ui.setting.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** J13: the profile screen shows what the backend holds, and an edit saved there is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private BackendServer server;
    private JSONObject answer;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JSONObject request(String url, JSONObject params, int code) throws InterruptedException {
        answer = null;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answer = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                answer = new JSONObject();
            }
        };
        if (url != null) new ApiClient().sendRequest(url, params, code, callback);
        else new ApiClient().requestInterface(params, code, callback);
        await(() -> answer != null);
        return answer;
    }

    /** Signs up by e-mail and saves the first profile (a woman born 1990-01-01), as the sign-up screens do. */
    private void signUp() throws Exception {
        InitBean init = new Gson().fromJson(request(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        MyApplication.instance.initBean = init;
        request(null, new JSONObject().put("mail", "ann@mail.example"), 1020);
        JSONObject registered = request(null, new JSONObject().put("mail", "ann@mail.example")
                .put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get("ann@mail.example")), 1018);
        MyApplication.instance.userData = new Gson().fromJson(registered.toString(), UserData.class);
        JSONObject saved = request(null, new JSONObject().put("sex", 2).put("nick", "Ann").put("birth", 631195200L).put("nationId", 7), 2000);
        MyApplication.instance.userData.setUserData(new Gson().fromJson(saved.getJSONObject("userData").toString(), UserData.UserDataBean.class));
    }

    @Test
    public void anEditedProfileIsStoredAndShownAgain() throws Exception {
        signUp();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.edit_userName);
        await(() -> "Ann".equals(name.getText().toString()));
        assertEquals("Ann", name.getText().toString());
        assertEquals("1990-01-01", ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());

        name.setText("Anna");
        ((EditText) profile.findViewById(R.id.edit_introduction)).setText("Hello there");
        profile.findViewById(R.id.tv_modify).performClick();
        await(() -> "Anna".equals(MyApplication.instance.getUserDataBean().getNick()));

        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.edit_userName);
        await(() -> "Anna".equals(shown.getText().toString()));
        assertEquals("Anna", shown.getText().toString());
        assertEquals("Hello there", ((EditText) again.findViewById(R.id.edit_introduction)).getText().toString());
        // the birthday left as it was is saved as it was
        assertEquals("1990-01-01", ((TextView) again.findViewById(R.id.tv_age)).getText().toString());
    }
}
