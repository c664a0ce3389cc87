package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own ApiClient against the backend stand-in on 127.0.0.1 (the address setting points at
 * it): the init request gives the session key, then an e-mail sign-up, login, profile save and avatar
 * upload go through it, and a wrong password comes back on the error path with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;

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

    /** What one request ended with: the data on success, or the error code and message. */
    private static class Result implements ApiCallback {
        JSONObject data;
        Integer code;
        String msg;

        @Override
        public void onSuccess(JSONObject jsonObject) {
            data = jsonObject;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        Result await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10_000; data == null && code == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private Result request(JSONObject params, int requestCode) throws InterruptedException {
        Result result = new Result();
        new ApiClient().requestInterface(params, requestCode, result);
        return result.await();
    }

    /** The init request under the fixed key, its keys kept as StartPresenter keeps them. */
    private InitBean init() throws InterruptedException {
        Result init = new Result();
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, init);
        assertNotNull("init failed: " + init.await().msg, init.data);
        InitBean bean = new Gson().fromJson(init.data.toString(), InitBean.class);
        MyApplication.keyId = bean.getKey().getId();
        MyApplication.keySecret = bean.getKey().getValue();
        return bean;
    }

    @Test
    public void initThenMailSignUpAndLoginAndARefusedPassword() throws Exception {
        InitBean bean = init();
        assertEquals(1, bean.getSocketParam().getServer_addrs().length);

        JSONObject mail = new JSONObject().put("mail", "bob@mail.example");
        assertNotNull(request(mail, 1020).data);
        JSONObject register = new JSONObject().put("mail", "bob@mail.example")
                .put("password", CryptoUtils.encrypt("pw-1")).put("verifyCode", server.backend.codes.get("bob@mail.example"));
        Result registered = request(register, 1018);
        assertNotNull(registered.data);
        UserData userData = new Gson().fromJson(registered.data.toString(), UserData.class);
        MyApplication.instance.userData = userData;
        assertEquals(1, userData.getUserData().getIsAuth());

        Result refused = request(new JSONObject().put("mail", "bob@mail.example").put("password", CryptoUtils.encrypt("pw-2")), 1019);
        assertEquals(Integer.valueOf(-1019), refused.code);
        assertEquals("Wrong password", refused.msg);

        Result login = request(new JSONObject().put("mail", "bob@mail.example").put("password", CryptoUtils.encrypt("pw-1")), 1019);
        UserData again = new Gson().fromJson(login.data.toString(), UserData.class);
        assertEquals(userData.getUserData().getUserId(), again.getUserData().getUserId());

        // the session fields ApiParams adds come from the signed-in user: the old token is refused
        Result stale = request(new JSONObject(), 2012);
        assertEquals(Integer.valueOf(-100), stale.code);
        MyApplication.instance.userData = again;
        Result saved = request(new JSONObject().put("sex", 1).put("nick", "Bob").put("nationId", 7), 2000);
        assertEquals(2, saved.data.getJSONObject("userData").getInt("isAuth"));

        // an avatar upload is stored and its address served back
        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        Result uploaded = new Result();
        new ApiClient().uploadUserHead(avatar.getPath(), new JSONObject(), 100, uploaded);
        String url = uploaded.await().data.getString("url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void anAnswerUnderAnotherKeyTakesTheErrorPath() throws Exception {
        init();
        MyApplication.keySecret = "0123456789abcdef";
        Result result = request(new JSONObject().put("mail", "bob@mail.example"), 1020);
        // the answer does not decode under that key: a length or checksum error (-1), or a garbled
        // length that fails the reading (0)
        assertNotNull(result.code);
        assertTrue(result.code == -1 || result.code == 0);
        assertNull(result.data);
        assertEquals(0, server.backend.codes.size());
    }
}
