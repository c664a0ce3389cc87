package com.gartevia.show.ui.message.systemmsg;

import static org.junit.Assert.assertEquals;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.bean.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System messages: the notice the backend holds for a new user (its welcome) is listed (2100). */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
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
    public void theBackendsNoticeIsListed() throws Exception {
        SignedIn.init();
        UserData me = SignedIn.signUp(server, "leo@mail.example", 1, 0);

        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        SignedIn.await(() -> !screen.messages.isEmpty()); // the list shows its empty row until then

        assertEquals(1, screen.messages.size());
        assertEquals("Welcome", screen.messages.get(0).getTitle());
        assertEquals("Welcome, User" + me.getUserData().getUserId() + "!", screen.messages.get(0).getContent());
    }
}
