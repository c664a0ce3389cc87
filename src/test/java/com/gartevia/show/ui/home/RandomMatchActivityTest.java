package com.gartevia.show.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.net.ApiHost;
import backend.Backend;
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

/** Random match: the start text asks the backend for a match and counts down; a second click cancels it there. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchActivityTest {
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
    public void aStartedMatchIsCancelledByTheSecondClick() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "bob@mail.example", 1, 100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        RandomMatchActivity activity = Robolectric.buildActivity(RandomMatchActivity.class).setup().get();
        activity.findViewById(R.id.call_tv_cancel).performClick();
        for (int i = 0; i < 1000 && activity.countDownTimer == null; i++) SignedIn.idle(10);
        assertNotNull("the match did not start", activity.countDownTimer);
        String cancel = activity.getString(R.string.cancel) + "(";
        assertEquals(cancel, activity.cancelText.getText().toString().substring(0, cancel.length()));

        activity.findViewById(R.id.call_tv_cancel).performClick();
        SignedIn.idle(500);
        assertNull(activity.countDownTimer);
        // the backend no longer holds the match: cancelling it again is refused
        assertEquals(Integer.valueOf(Backend.UNKNOWN), SignedIn.request(new JSONObject(), 6049).code);
    }
}
