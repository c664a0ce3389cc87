package com.gartevia.show.ui.login.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.ui.login.SelectCountryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * E-mail login's other ways: a wrong password is refused and the screen says so; a forgotten one sends the reset mail;
 * a profile with no country picks one on the country screen, which saves it and opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "bob@mail.example", 1, 0); // password "pw"
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheScreen() throws Exception {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_email)).setText("bob@mail.example");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pw-2");
        login.findViewById(R.id.btu_login).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog stays up", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordSendsTheResetMail() throws Exception {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        login.findViewById(R.id.tv_forgetEmail).performClick();
        Intent forgot = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterEmailActivity.class.getName(), forgot.getComponent().getClassName());

        RegisterEmailActivity reset = Robolectric.buildActivity(RegisterEmailActivity.class, forgot).setup().get();
        ((EditText) reset.findViewById(R.id.edit_email)).setText("bob@mail.example");
        ((EditText) reset.findViewById(R.id.edit_emailTwo)).setText("bob@mail.example");
        shadowOf(app).clearNextStartedActivities();
        reset.findViewById(R.id.btu_send).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("nothing started after the reset request", next);
        assertEquals(ForgetEmailPwdActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.backend.codes.get("bob@mail.example"));
    }

    @Test
    public void aProfileWithNoCountryPicksOneThenTheHomeOpens() throws Exception {
        SignedIn.request(new JSONObject().put("nationId", 0), 2000); // bob's profile loses its country
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        ((EditText) login.findViewById(R.id.edit_email)).setText("bob@mail.example");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pw");
        shadowOf(app).clearNextStartedActivities();
        login.findViewById(R.id.btu_login).performClick();
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SelectCountryActivity.class.getName(), next[0].getComponent().getClassName());

        SelectCountryActivity country = Robolectric.buildActivity(SelectCountryActivity.class, next[0]).setup().get();
        SignedIn.await(() -> country.selectedNation != null);
        shadowOf(app).clearNextStartedActivities(); // the location permission prompts
        country.findViewById(R.id.include_select).performClick();
        SignedIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(country.selectedNation.getId(), SignedIn.request(new JSONObject(), 2024).data.getJSONObject("userInfo").getInt("nationId"));
    }
}
