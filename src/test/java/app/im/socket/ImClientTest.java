package app.im.socket;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiHost;
import app.net.CryptoUtils;
import app.util.ViewUtils;
import app.zego.EmqMessageHandler;
import app.zego.LiveBillingListener;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.presenter.MainPresenter;
import com.gartevia.show.ui.setting.set.SettingActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * After sign-in the main presenter opens the IM websocket to the address the init data names,
 * a billing frame the server pushes reaches the call's EmqMessageHandler, and a sign-in elsewhere closing the
 * socket forces the app offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ImClientTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ImClient.getInstance().quit();
        ImClient.instance = null;
        MyApplication.kickedOut = 0;
        MyApplication.sessionCode = 0;
        ViewUtils.dialog = null;
        ApiHost.address = "";
        server.stop();
    }


    /** Signs up by e-mail (as the sign-up screens do) and opens the websocket as the home screen does. */
    private int signUpAndConnect() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "ann@mail.example", 1, 0);
        int userId = MyApplication.instance.getUserId();

        new MainPresenter().initMLIMSdk(MyApplication.instance);
        await(() -> server.online(userId) && ImClient.getInstance().isConnected());
        assertTrue("the websocket did not open", server.online(userId));
        return userId;
    }

    @Test
    public void aFramePushedByTheServerReachesTheCallHandler() throws Exception {
        int userId = signUpAndConnect();
        EmqMessageHandler handler = new EmqMessageHandler(77, 9);
        int[] gold = {-1};
        handler.listener = new LiveBillingListener() {
            public void onLoginSuccess() {}
            public void onGoldChanged(int g) { gold[0] = g; }
            public void onBeansChanged(int beans) {}
            public void onIncome(int income, int useGold) {}
            public void onDisconnect(int reconnectStatus) {}
            public void onStarsIncome(int starsIncome) {}
            public void onChargeEnd() {}
            public void onChargeStop() {}
            public void onError(int code, String msg) {}
        };
        JsonObject debit = new JsonObject();
        debit.addProperty("_c", 1006);
        debit.addProperty("resultCode", 100);
        debit.addProperty("chatId", 77);
        debit.addProperty("userGold", 42);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", 202);
        frame.addProperty("content", debit.toString());
        assertTrue(server.push(userId, frame));
        await(() -> gold[0] >= 0);
        handler.release();

        assertEquals(42, gold[0]);
        assertEquals(42, MyApplication.instance.getUserDataBean().getGold());
        assertNotNull(ImClient.getInstance().currentUrl);
    }

    @Test
    public void signingInOnAnotherDeviceForcesThisOneOffline() throws Exception {
        signUpAndConnect();
        SignedIn.request(new JSONObject().put("mail", "ann@mail.example").put("password", CryptoUtils.encrypt("pw")), 1019);
        await(() -> MyApplication.kickedOut == 1);
        assertEquals(1, MyApplication.kickedOut);
        assertEquals(1, MyApplication.sessionCode);
        assertTrue(ImClient.getInstance().forceOffline);

        // the next screen that comes up tells the user
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("Your account has been logged in on another device.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
