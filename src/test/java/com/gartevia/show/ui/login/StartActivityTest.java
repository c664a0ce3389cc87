package com.gartevia.show.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import app.util.PrefsHelper;
import app.util.SpUtil;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The first start asks for consent (its text reads with spaces), then the init request (1000) runs and, with no saved account, sign-in opens; with a saved one, the home for its gender. */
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
        PrefsHelper.prefs = null; // the consent is asked again on the next test's first start
        ApiHost.address = "";
        server.stop();
    }

    /** Starts the launcher, agrees to the consent and answers the screen started next. */
    private static Intent startAndAgree() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.tv_retry).getVisibility());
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
        return next;
    }

    @Test
    public void aRefusedSocialAutoLoginAnsweringAfterTheScreenIsGoneOpensSignIn() throws Exception {
        SpUtil.put("SP_LOGIN_CMD", 1002); // a saved Google or Facebook login whose token the backend refuses
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        SignedIn.await(() -> !"".equals(SpUtil.get("SAVE_INIT_DATA", ""))); // init answered, the auto-login (1002) sent
        start.pause().stop().destroy();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            SignedIn.idle(10);
            next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        }
        assertEquals(LoginSwitchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void consentThenInitThenSignIn() throws Exception {
        Intent next = startAndAgree();
        assertEquals(LoginSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(MyApplication.keySecret);
    }

    /** A woman who signed up (sex 0, as the gender screen saves her) starts on her own home next time. */
    @Test
    public void aSignedUpWomanStartsOnHerHome() throws Exception {
        SignedIn.init();
        UserData anna = SignedIn.signUp(server, "anna@mail.example", 0, 0);
        SpUtil.putValue("SP_LOGIN_CMD", 1019); // the account as EmailRegisterPresenter keeps it
        SpUtil.putValue("SP_LOGIN", "anna@mail.example");
        SpUtil.putValue("SP_LOGIN_TOKEN", anna.getToken());
        assertEquals(GirlMainActivity.class.getName(), startAndAgree().getComponent().getClassName());
    }
}
