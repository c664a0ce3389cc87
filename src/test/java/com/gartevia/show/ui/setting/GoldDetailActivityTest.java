package com.gartevia.show.ui.setting;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gold detail: the backend's record of a gold change shows on the gold detail screen, dated today. */
@RunWith(RobolectricTestRunner.class)
public class GoldDetailActivityTest {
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
    public void aGoldChangeIsListedWithTodaysDate() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "ivan@mail.example", 1, 0);
        SignedIn.request(new JSONObject(), 2104); // the day's sign-in grants gold
        GoldDetailActivity detail = Robolectric.buildActivity(GoldDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.tv_time) != null);
        assertEquals("Income", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd "));
        assertEquals(today, ((TextView) detail.findViewById(R.id.tv_time)).getText().toString().substring(0, 6));
    }
}
