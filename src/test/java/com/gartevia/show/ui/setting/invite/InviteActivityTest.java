package com.gartevia.show.ui.setting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the invite screen shows how many joined with the user's invitation code, and who (user id), from the backend. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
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
    public void showsWhoJoinedWithTheInvitationCode() throws Exception {
        SignedIn.init();
        UserData inviter = SignedIn.signUp(server, "host@mail.example", 1, 100);
        String code = SignedIn.request(new JSONObject(), 3022).data.getString("inviteCode");
        // a new user gives the code with the profile, as InvitationCodeActivity sends it (request 2000)
        int guest = SignedIn.signUp(server, "guest@mail.example", 1, 100).getUserData().getUserId();
        SignedIn.request(new JSONObject().put("sex", 1).put("nick", "Bea").put("nationId", 7).put("inviteCode", code), 2000);
        MyApplication.instance.userData = inviter;

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; activity.refreshLayout.isRefreshing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1", activity.inviteNumView.getText().toString());
        assertNotNull("no invite records shown", activity.recyclerView.getAdapter());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals(String.valueOf(guest), ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }
}
