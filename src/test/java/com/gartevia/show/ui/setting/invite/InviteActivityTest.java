package com.gartevia.show.ui.setting.invite;

import static com.gartevia.show.ui.girl.GirlMainActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiHost;
import app.util.ActivityStack;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import app.util.SpUtil;
import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me > Invite opens the invite screen, whose list shows who joined with the man's code; the invite screen shows how many joined with the user's invitation code, and who (user id), from the backend. */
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
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear(); // the home a test started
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

    @Test
    public void aMansMeMenuOpensInviteAndHisInvitesList() throws Exception {
        SignedIn.init();
        UserData man = SignedIn.signUp(server, "host@mail.example", 1, 100);
        String code = SignedIn.request(new JSONObject(), 3022).data.getString("inviteCode");
        for (String mail : new String[]{"ann@mail.example", "bea@mail.example"}) {
            SignedIn.signUp(server, mail, 0, 0);
            SignedIn.request(new JSONObject().put("sex", 0).put("nick", mail.substring(0, 3)).put("nationId", 7).put("inviteCode", code), 2000);
        }
        MyApplication.instance.userData = man;
        SpUtil.putValue("SAVE_USER_DATA", new Gson().toJson(man));
        man.getUserData().setIsAuth(2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_user).performClick();
        SignedIn.await(() -> main.findViewById(R.id.recy2) != null);
        RecyclerView menu = main.findViewById(R.id.recy2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a man has no group-message row", find(menu, R.id.tv, main.getString(R.string.group_messages)));
        View row = find(menu, R.id.tv, main.getString(R.string.invite_award));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent invite = shadowOf(main).getNextStartedActivity();
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        screen.findViewById(R.id.tv_myInvite).performClick();
        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> list.inviteList.size() == 2);
        assertEquals("ann", list.inviteList.get(0).getNick());
        assertEquals("bea", list.inviteList.get(1).getNick());
    }
}
