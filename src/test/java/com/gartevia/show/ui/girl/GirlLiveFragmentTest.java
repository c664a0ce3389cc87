package com.gartevia.show.ui.girl;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import app.util.CallTimer;
import app.zego.MatchMessageManager;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.agora.AgoraVideoActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The anchor opens the wait for random callers from her live tab; the backend lists her among the
 * waiting anchors a caller can be matched with, the waiting screen counts the time, and stopping ends it; a
 * man's quick match reaches her through the match group and her wait screen gives way to the call.
 */
@RunWith(RobolectricTestRunner.class)
public class GirlLiveFragmentTest {
    private BackendServer server;
    private final MyApplication app = MyApplication.instance;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        Object[] init = new Object[1];
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, callback(init));
        await(() -> init[0] != null);
        JSONObject key = ((JSONObject) init[0]).getJSONObject("key");
        MyApplication.keyId = key.getString("id");
        MyApplication.keySecret = key.getString("value");
    }

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @After
    public void stop() {
        if (MatchMessageManager.instance != null) MatchMessageManager.instance.release();
        V2TIMManager.getInstance().logout(IGNORE);
        CallTimer.getInstance().stop();
        ApiHost.address = "";
        server.stop();
    }


    private static ApiCallback callback(Object[] result) {
        return new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = code;
            }
        };
    }

    /** One request through the app's ApiClient: the data, or the error code. */
    private Object request(JSONObject params, int code) throws InterruptedException {
        Object[] result = new Object[1];
        new ApiClient().requestInterface(params, code, callback(result));
        await(() -> result[0] != null);
        return result[0];
    }

    private UserData signUp(String mail, int sex) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        Object registered = request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw"))
                .put("verifyCode", server.backend.codes.get(mail)), 1018);
        app.userData = new Gson().fromJson(registered.toString(), UserData.class);
        JSONObject saved = (JSONObject) request(new JSONObject().put("sex", sex).put("nationId", 7), 2000);
        app.userData.setUserData(new Gson().fromJson(saved.getJSONObject("userData").toString(), UserData.UserDataBean.class));
        return app.userData;
    }

    /** The number of anchors waiting that the signed-in caller could be matched with (6114). */
    private int waitingAnchors(UserData caller) throws Exception {
        app.userData = caller;
        return ((JSONObject) request(new JSONObject(), 6114)).getJSONObject("matchInfo").getInt("num");
    }

    @Test
    public void openWaitListsTheAnchorUntilSheStops() throws Exception {
        UserData caller = signUp("leo@mail.example", 1);
        UserData anchor = signUp("anna@mail.example", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GirlLiveFragment fragment = new GirlLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.rootView.findViewById(R.id.btu_openWait).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertNotNull("the wait did not open", next[0]);
        assertEquals(LiveWaitActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("channelId").startsWith("match_"));
        assertEquals(1, waitingAnchors(caller));

        app.userData = anchor;
        LiveWaitActivity wait = Robolectric.buildActivity(LiveWaitActivity.class, next[0]).setup().get();
        TextView time = wait.findViewById(R.id.tv_liveTime);
        await(() -> "Matching 00:01".contentEquals(time.getText()));
        assertEquals("Matching 00:01", time.getText().toString());

        wait.findViewById(R.id.lin_stopLive).performClick();
        await(wait::isFinishing);
        assertTrue(wait.isFinishing());
        assertEquals(0, waitingAnchors(caller));
    }

    @Test
    public void aManMatchedWithTheWaitingAnchorGetsHerCall() throws Exception {
        UserData caller = signUp("leo@mail.example", 1);
        SignedIn.setGold(server, caller.getUserData().getUserId(), 500);
        UserData anchor = signUp("anna@mail.example", 0);
        V2TIMManager.getInstance().login(String.valueOf(anchor.getUserData().getUserId()), anchor.getUserSign(), IGNORE);
        V2TIMManager.getInstance().joinGroup("video_match", "", IGNORE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GirlLiveFragment fragment = new GirlLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.rootView.findViewById(R.id.btu_openWait).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        LiveWaitActivity wait = Robolectric.buildActivity(LiveWaitActivity.class, next[0]).setup().get();

        // the man's quick match (the request carries his session; the anchor's app then gets the match)
        app.userData = caller;
        SignedIn.send(new JSONObject(), 6153);
        app.userData = anchor;
        await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertNotNull("the anchor's call did not open", next[0]);
        assertEquals(AgoraVideoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(caller.getUserData().getUserId(), next[0].getIntExtra("INTENT_KEY_TO_ID", 0));
        assertTrue(wait.isFinishing());
    }
}
