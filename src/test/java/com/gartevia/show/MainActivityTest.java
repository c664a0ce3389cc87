package com.gartevia.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.dialog.RechargeDialog;
import app.dialog.SignDialog;
import app.dialog.UpdateAppDialog;
import app.im.ImActionCallback;
import app.im.ImManager;
import app.zego.CallMessageManager;

import app.net.ApiHost;
import app.util.ActivityStack;
import app.util.SpUtil;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.agora.CallInvitedActivity;
import com.gartevia.show.ui.home.HomeFragment;
import com.gartevia.show.ui.home.MatchActivity;
import com.gartevia.show.ui.setting.TaskActivity;
import com.gartevia.show.ui.setting.UserFragment;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The men's home starts signed in, shows its tabs, the balance the backend holds and its newer version, offers the day's sign-in, and routes an incoming call. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // screens and the top-up dialog other tests left open
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear();
        RechargeDialog.instance = null;
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        // a man's e-mail account, signed in as the sign-up screens leave it
        UserData user = SignedIn.signUp(server, "bob@mail.example", 1, 0);
        SpUtil.putValue("SAVE_USER_DATA", new Gson().toJson(user));
        user.getUserData().setIsAuth(2);
    }

    @After
    public void stop() {
        if (CallMessageManager.instance != null) CallMessageManager.instance.incomingCallListener = null;
        ApiHost.address = "";
        server.stop();
    }

    private static UpdateAppDialog update() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateAppDialog && dialog.isShowing()) return (UpdateAppDialog) dialog;
        }
        return null;
    }

    @Test
    public void startsSignedInWithTabsAndTheBalance() throws Exception {
        SignedIn.setGold(server, MyApplication.instance.getUserDataBean().getUserId(), 250); // a top-up on the backend
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_gold)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()).isVisible());
        assertTrue("the tab's content has no room on the default screen", main.findViewById(R.id.frame_content).getHeight() > 0);

        // the user request (2012) brings the balance the backend holds, the bar shows it on return; the
        // version check (1008) offers the backend's newer build
        for (long end = System.currentTimeMillis() + 10_000; (MyApplication.instance.getUserDataBean().getGold() == 0 || update() == null) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Version 1", update().contentText.getText().toString());
        controller.pause().resume();
        assertEquals("250", ((TextView) main.findViewById(R.id.tv_gold)).getText().toString());

        main.findViewById(R.id.navigation_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment user = main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
        assertTrue(user.isVisible());
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void homeNamesItsTabsAndTheStripStartsTheMatch() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Featured", ((TextView) main.findViewById(R.id.tv1)).getText().toString());
        assertEquals("Recommended", ((TextView) main.findViewById(R.id.tv2)).getText().toString());
        assertEquals("New", ((TextView) main.findViewById(R.id.tv3)).getText().toString());

        // the strip reads as the match: its word and its price per minute lie inside it
        ViewGroup strip = main.findViewById(R.id.rl_bottom);
        assertEquals(main.getString(R.string.start_matching), ((TextView) strip.getChildAt(0)).getText().toString());
        assertTrue(((TextView) strip.findViewById(R.id.tv_randomPrice)).getText().toString().endsWith("/min"));

        shadowOf(app).clearNextStartedActivities();
        strip.performClick();
        assertEquals(MatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDayNotSignedOffersTheSignInCalendar() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = ApplicationProvider.getApplicationContext();
        SignDialog[] sign = new SignDialog[1];
        for (long end = System.currentTimeMillis() + 10_000; sign[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SignDialog && dialog.isShowing()) sign[0] = (SignDialog) dialog;
            }
            Thread.sleep(10);
        }
        assertNotNull("no sign-in calendar", sign[0]);
        assertEquals(7, sign[0].signList.size());

        shadowOf(app).clearNextStartedActivities();
        sign[0].findViewById(R.id.tv_sign).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!sign[0].isShowing());
    }

    @Test
    public void aPlainTextNoticeInTheSystemGroupLeavesTheHomeRunning() throws Exception {
        UserData.UserDataBean me = MyApplication.instance.getUserDataBean();
        ImManager.getInstance().login(String.valueOf(me.getUserId()), MyApplication.instance.getUserData().getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the home joined the system notice group; a notice in it comes as plain text, with no custom data
        V2TIMMessage notice = V2TIMManager.getMessageManager().createTextMessage("Maintenance tonight");
        assertTrue("the notice was not delivered", V2TIMLocalServer.deliverGroup(MyApplication.instance.getInitBean().getSystemNoticeGroup(), "admin", notice));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!main.isFinishing());
    }

    @Test
    public void anIncomingVideoCallOpensTheInvitation() throws Exception {
        UserData.UserDataBean me = MyApplication.instance.getUserDataBean();
        ImManager.getInstance().login(String.valueOf(me.getUserId()), MyApplication.instance.getUserData().getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();

        String json = "{\"im_custom_type\":2,\"im_custom_nickfrom\":\"Anna\",\"param\":{\"trtc_action\":1000,\"trtc_callType\":2,"
                + "\"recordId\":9001,\"msgId\":\"main-9001\",\"userid_from\":7}}";
        V2TIMMessage invite = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        invite.getTextElem().appendElem(elem);
        assertTrue("the invitation was not delivered", V2TIMLocalServer.deliverC2C("7", invite));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull("no screen for the call", next);
        assertEquals(CallInvitedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, ((TRtcBean) next.getSerializableExtra("tRtcBean")).getParam().getUserid_from());
    }
}
