package com.gartevia.show.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.net.ApiHost;
import app.util.AppUtils;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaderboard: the rank page the home bar opens puts the anchors on the podium by the gifts they received. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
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
    public void podiumRanksTheAnchorsByGiftsReceived() throws Exception {
        SignedIn.init();
        int cara = SignedIn.signUp(server, "cara@mail.example", 0, 0).getUserData().getUserId();
        int anna = SignedIn.signUp(server, "anna@mail.example", 0, 0).getUserData().getUserId();
        SignedIn.signUp(server, "bob@mail.example", 1, 100);
        // bob sends cara a rose (10) and anna a heart (50)
        SignedIn.request(new JSONObject().put("type", 5).put("userIdTo", cara).put("giftId", 1).put("count", 1), 7001);
        SignedIn.request(new JSONObject().put("type", 5).put("userIdTo", anna).put("giftId", 2).put("count", 1), 7001);

        AppUtils.openRankPage(RuntimeEnvironment.getApplication());
        Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), rank.getComponent().getClassName());
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class, rank).setup().get();
        TextView first = activity.findViewById(R.id.tv_name1);
        for (int i = 0; i < 1000 && !"anna".contentEquals(first.getText()); i++) SignedIn.idle(10);
        assertEquals("anna", first.getText().toString());
        assertEquals("cara", ((TextView) activity.findViewById(R.id.tv_name2)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_name3).getVisibility());
        assertTrue("the ranks below the podium have no room", activity.findViewById(R.id.recycler).getHeight() > 0);
    }
}
