package com.gartevia.show.ui.setting.vip;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.BillingManager;
import app.dialog.TopFailDialog;
import app.net.ApiHost;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIP screen lists the VIP packages the backend holds; buying one with Google Play makes an
 * order at the backend, the store answers unpaid, the failure is shown and the user stays without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "vip@mail.example", 1, 100);
    }

    @After
    public void stop() {
        BillingManager.instance = null;
        ApiHost.address = "";
        server.stop();
    }


    @Test
    public void listsTheBackendsVipPackagesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        int packages = SignedIn.request(new JSONObject(), 8028).data.getJSONArray("vipList").length();
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        await(() -> activity.vipView.getAdapter() != null);
        assertNotNull("no VIP packages shown", activity.vipView.getAdapter());
        assertEquals(packages, activity.vipView.getAdapter().getItemCount());

        // a tap on a package buys it with Google Play
        activity.vipView.measure(0, 0);
        activity.vipView.layout(0, 0, 1000, 1000);
        activity.vipView.getChildAt(0).performClick();
        String cancelled = activity.getString(R.string.cancel_buy);
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopFailDialog);
        assertEquals(2, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("isVip"));
    }
}
