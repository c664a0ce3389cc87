package com.gartevia.show.ui.setting.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.net.ApiHost;
import app.net.CryptoUtils;
import app.util.ActivityStack;
import app.util.PrefsHelper;
import app.util.SpUtil;
import app.zego.ZegoManager;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.login.LoginSwitchActivity;
import com.gartevia.show.ui.login.StartActivity;
import com.google.gson.Gson;

import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing out in the settings forgets the saved sign-in, so the start screen opens sign-in instead of
 * signing in again; deleting the account leaves nothing to sign in to.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        PrefsHelper.prefs = null; // the consent given here is kept in the app's cached preferences
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear(); // the home this test started
        ApiHost.address = "";
        server.stop();
    }

    private static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    /** An e-mail sign-up, kept as the e-mail screens keep it. */
    private void signUp() throws Exception {
        SignedIn.init();
        UserData user = SignedIn.signUp(server, "mira@mail.example", 1, 0);
        SpUtil.put("SP_LOGIN_CMD", 1019);
        SpUtil.put("SP_LOGIN", "mira@mail.example");
        SpUtil.put("SP_LOGIN_TOKEN", user.getToken());
        SpUtil.put("SAVE_USER_DATA", new Gson().toJson(user));
    }

    @Test
    public void logoutOpensSignInAtTheNextStart() throws Exception {
        signUp();
        Robolectric.buildActivity(MainActivity.class).setup(); // the home runs, signed into its Zego room
        SignedIn.await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value());
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_signLogin).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = nextStarted();
        assertNotNull("nothing started after logout", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, (int) (Integer) SpUtil.get("SP_LOGIN_CMD", -1));

        Robolectric.buildActivity(StartActivity.class, next).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent != confirm && consent.isShowing()) consent.findViewById(R.id.tv_agree).performClick();
        Intent signIn = nextStarted();
        assertNotNull("nothing started after the init request", signIn);
        assertEquals(LoginSwitchActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void aDeletedAccountCannotSignInAgain() throws Exception {
        signUp();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.relative_deleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        Intent next = nextStarted();
        assertNotNull("nothing started after deleting the account", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, (int) (Integer) SpUtil.get("SP_LOGIN_CMD", -1));

        SignedIn login = SignedIn.request(new JSONObject().put("mail", "mira@mail.example").put("password", CryptoUtils.encrypt("pw")), 1019);
        assertEquals(Integer.valueOf(-1013), login.code);
    }
}
