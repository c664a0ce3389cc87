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

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.util.SpUtil;
import backend.BackendServer;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.login.LoginSwitchActivity;
import com.gartevia.show.ui.login.StartActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J13: signing out in the settings forgets the saved sign-in, so the start screen opens sign-in instead of signing in again. */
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

    @Test
    public void logoutOpensSignInAtTheNextStart() throws Exception {
        // the init data and a session, as the start screen and the e-mail login save them
        JSONObject[] init = {null};
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                init[0] = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; init[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SpUtil.put("SAVE_INIT_DATA", init[0].toString());
        MyApplication.instance.userData = new Gson().fromJson("{\"userData\":{\"userId\":4242,\"nick\":\"Mira\",\"sex\":1},\"token\":\"tok\"}", UserData.class);
        SpUtil.put("SP_LOGIN_CMD", 1019);
        SpUtil.put("SP_LOGIN", "mira@mail.example");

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
}
