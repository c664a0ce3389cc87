package com.gartevia.show.ui.message.attention;

import static org.junit.Assert.assertEquals;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Follows: a user Leo followed (3000) is listed on the first tab of his follows screen (3003). */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {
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

    @Test
    public void aFollowedUserIsListed() throws Exception {
        SignedIn.init();
        int anna = SignedIn.signUp(server, "anna@mail.example", 0, 0).getUserData().getUserId();
        SignedIn.signUp(server, "leo@mail.example", 1, 0);
        SignedIn.request(new JSONObject().put("userIdTo", anna).put("watchAction", 1), 3000);

        AttentionActivity screen = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        AttentionFragment followed = (AttentionFragment) screen.fragments.get(0);
        for (int i = 0; i < 1000 && followed.watchList.isEmpty(); i++) SignedIn.idle(10);

        assertEquals(1, followed.watchList.size());
        assertEquals(anna, (int) followed.watchList.get(0).getUserId());
        assertEquals("anna", followed.watchList.get(0).getNick());
        assertEquals(1, followed.adapter.getItemCount());
    }
}
