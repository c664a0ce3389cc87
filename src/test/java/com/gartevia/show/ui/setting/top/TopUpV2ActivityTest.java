package com.gartevia.show.ui.setting.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.dialog.TopFailDialog;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.pay.PaypalActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.topup.adapter.TopUpAdapter;

/**
 * The top-up screen lists the coin packages the backend holds; buying one with Google Play makes an
 * order at the backend, the store answers unpaid, the screen shows the failure and no coins are granted; so
 * do Samsung IAP and PayPal from the more methods, and Huawei IAP on a Huawei build.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpV2ActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "buyer@mail.example", 1, 100);
    }

    @After
    public void stop() {
        BillingManager.instance = null;
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void listsTheBackendsPackagesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        int packages = SignedIn.request(new JSONObject(), 8024).data.getJSONArray("goldList").length();
        int gold = SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold");
        TopUpV2Activity activity = Robolectric.buildActivity(TopUpV2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (long end = System.currentTimeMillis() + 10_000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no packages shown", list.getAdapter());
        assertEquals(packages, list.getAdapter().getItemCount());
        // the package shown selected is the one the buy button orders
        TopUpAdapter shown = (TopUpAdapter) list.getAdapter();
        assertEquals(activity.select, shown.goldList.get(shown.selectedIndex));
        assertEquals(4, activity.payThodId);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_payMeth)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_buy).performClick();
        String cancelled = activity.getString(R.string.cancel_buy);
        for (long end = System.currentTimeMillis() + 10_000; !cancelled.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopFailDialog);
        assertEquals(gold, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold"));
    }

    @Test
    public void theOtherPayMethodsEndUnpaidToo() throws Exception {
        int gold = SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold");
        TopUpV2Activity activity = Robolectric.buildActivity(TopUpV2Activity.class).setup().get();
        RecyclerView more = activity.findViewById(R.id.recycler_payMethMore);
        SignedIn.await(() -> more.getAdapter() != null);
        more.measure(0, 0);
        more.layout(0, 0, 1000, 1000);
        assertEquals(2, more.getChildCount());
        more.getChildAt(0).performClick(); // Samsung IAP
        activity.findViewById(R.id.tv_buy).performClick();
        SignedIn.await(() -> activity.getString(R.string.cancel_buy).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.cancel_buy), ShadowToast.getTextOfLatestToast());
        more.getChildAt(1).performClick(); // PayPal
        activity.findViewById(R.id.tv_buy).performClick();
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        PaypalActivity paypal = Robolectric.buildActivity(PaypalActivity.class, next[0]).setup().get();
        SignedIn.await(paypal::isFinishing);
        assertTrue(paypal.isFinishing());

        // a Huawei build offers Huawei IAP in front
        Bundle channel = new Bundle();
        channel.putString("CHANNEL", "huawei");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = channel;
        ShadowToast.reset();
        TopUpV2Activity huawei = Robolectric.buildActivity(TopUpV2Activity.class).setup().get();
        SignedIn.await(() -> huawei.payThodId == 18);
        huawei.findViewById(R.id.tv_buy).performClick();
        SignedIn.await(() -> activity.getString(R.string.cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(gold, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold"));
    }
}
