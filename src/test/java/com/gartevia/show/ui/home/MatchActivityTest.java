package com.gartevia.show.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.dialog.RechargeDialog;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.presenter.MatchHelp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Quick match: with an anchor waiting, the man's match button finds her and the call invitation goes out. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        MatchHelp.getInstance().cancelCountDown();
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void theMatchFindsTheWaitingAnchorAndCallsHer() throws Exception {
        SignedIn.init();
        UserData anchor = SignedIn.signUp(server, "anna@mail.example", 0, 0);
        SignedIn.request(new JSONObject(), 6201);
        UserData man = SignedIn.signUp(server, "leo@mail.example", 1, 500);
        assertEquals(1, SignedIn.request(new JSONObject(), 6114).data.getJSONObject("matchInfo").getInt("num"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class).setup().get();
        activity.findViewById(R.id.btu_match).performClick();
        for (int i = 0; i < 500 && MatchHelp.getInstance().getCallUserId() == 0; i++) SignedIn.idle(20);
        assertTrue(MatchHelp.getInstance().isMatch());
        assertEquals(anchor.getUserData().getUserId(), MatchHelp.getInstance().getCallUserId());
        SignedIn.idle(500);
        // the backend holds the call: the anchor rings and is no longer free for another match
        assertEquals(0, SignedIn.request(new JSONObject(), 6114).data.getJSONObject("matchInfo").getInt("num"));
    }

    @Test
    public void tooLittleGoldOpensTheTopUpInsteadOfMatching() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "anna@mail.example", 0, 0);
        SignedIn.request(new JSONObject(), 6201);
        SignedIn.signUp(server, "leo@mail.example", 1, 100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class).setup().get();
        activity.findViewById(R.id.btu_match).performClick();
        SignedIn.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        assertFalse(MatchHelp.getInstance().isMatch());
        // no call was placed: the anchor is still free
        assertEquals(1, SignedIn.request(new JSONObject(), 6114).data.getJSONObject("matchInfo").getInt("num"));
    }
}
