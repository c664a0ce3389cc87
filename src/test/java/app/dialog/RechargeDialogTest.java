package app.dialog;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.billing.BillingManager;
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
 * The recharge dialog (shown where gold runs short) lists the backend's coin packages; a tap on one
 * orders it with Google Play, the store answers unpaid and no coins are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "short@mail.example", 1, 5);
    }

    @After
    public void stop() {
        BillingManager.instance = null;
        RechargeDialog.instance = null;
        ApiHost.address = "";
        server.stop();
    }


    @Test
    public void listsTheBackendsPackagesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        int packages = SignedIn.request(new JSONObject(), 8024).data.getJSONArray("goldList").length();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeDialog dialog = RechargeDialog.getInstance(activity, true);
        dialog.activity = activity;
        dialog.show();
        await(() -> dialog.recyclerView.getAdapter() != null && dialog.recyclerView.getAdapter().getItemCount() > 0);
        assertNotNull("no packages shown", dialog.recyclerView.getAdapter());
        assertEquals(packages, dialog.recyclerView.getAdapter().getItemCount());

        dialog.recyclerView.measure(0, 0);
        dialog.recyclerView.layout(0, 0, 1000, 1000);
        dialog.recyclerView.getChildAt(0).findViewById(R.id.relative).performClick();
        String cancelled = activity.getString(R.string.cancel_buy);
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopFailDialog);
        assertEquals(5, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold"));
    }
}
