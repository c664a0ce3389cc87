package com.gartevia.show.ui.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.net.ApiHost;
import app.util.PrefsHelper;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level screen shows the user's level, the coins to the next one and each level's privileges. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        PrefsHelper.prefs = null;
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void showsTheLevelAndWhatTheNextNeeds() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "ivan@mail.example", 1, 0);
        UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        TextView exp = level.findViewById(R.id.tv_level_exp);
        for (long end = System.currentTimeMillis() + 10_000; exp.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            SignedIn.idle(10);
        }
        assertEquals("L1", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("0/1000", exp.getText().toString());
        assertEquals("Recharge 1000 coins for upgrade", ((TextView) level.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(30, ((TabLayout) level.findViewById(R.id.tabLayout)).getTabCount());
        ViewPager pager = level.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
    }
}
