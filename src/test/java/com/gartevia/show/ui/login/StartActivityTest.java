package com.gartevia.show.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import backend.BackendServer;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: the first start asks for consent (its text reads with spaces), then the init request (1000) runs and, with no saved account, sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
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
    public void consentThenInitThenSignIn() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("Please read and agree to the User Agreement and Privacy Policy and Data Safety before you continue.",
                ((TextView) consent.findViewById(R.id.tv_content3)).getText().toString());

        consent.findViewById(R.id.tv_agree).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("nothing started after the init request", next);
        assertEquals(LoginSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(MyApplication.keySecret);
    }
}
