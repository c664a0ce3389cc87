package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-up (job 12): a Google Play or Samsung purchase of an order the backend stand-in made, which the store
 * does not complete, ends as a failure; the backend grants no coins and nothing is kept as purchased.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<String> results = new ArrayList<>();
    private BackendServer server;
    private int gold;

    @Before
    public void signIn() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        SignedIn.init();
        SignedIn.signUp(server, "payer@mail.example", 1, 100);
        gold = backendGold();
    }

    @After
    public void release() {
        BillingManager.instance = null;
        SamsungPayManager.instance = null;
        ApiHost.address = "";
        server.stop();
    }

    private static int backendGold() throws Exception {
        return SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold");
    }

    /** A coin order the backend makes for its first package, as TopPresenter asks for it. */
    private static JSONObject order() throws Exception {
        int productId = SignedIn.request(new JSONObject().put("orderType", 2), 8024).data.getJSONArray("goldList").getJSONObject(0).getInt("id");
        return SignedIn.request(new JSONObject().put("orderType", 1).put("productId", productId).put("payType", 4), 8025).data;
    }

    @Test
    public void googlePurchaseNotCompletedGrantsNothing() throws Exception {
        BillingManager manager = BillingManager.getInstance();
        manager.setOnRechargeStateListener(new PayStateListener() {
            @Override
            public void onPaySuccess(JSONObject jsonObject) {
                results.add("paid");
            }

            @Override
            public void onFailState(int api, int code, Purchase purchase, String debugMessage) {
                results.add("failed " + api + " " + code + " " + (purchase == null));
            }
        });
        manager.init(RuntimeEnvironment.getApplication(), new PayActionListener() {
            @Override
            public void onStart() {
                results.add("disconnected");
            }

            @Override
            public void onFinish() {
                results.add("connected");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject order = order();
        manager.launchPurchase(order.getString("orderNo"), order.getInt("thirdPartyPId"), 1, "0.99");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("connected", "failed 4 " + BillingClient.BillingResponseCode.USER_CANCELED + " true"), results);
        assertEquals(gold, backendGold());
        assertEquals("", manager.getPurchasedOrderId(order.getString("orderNo")));
    }

    @Test
    public void samsungPaymentCancelledIsReportedNotGranted() throws Exception {
        SamsungPayManager manager = SamsungPayManager.getInstance();
        JSONObject order = order();
        manager.startPayment(order.getString("thirdPartyPId"), order.getString("orderNo"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.currentOrderId);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.gartevia.show.R.string.cancel_buy), ShadowToast.getTextOfLatestToast());
        // the cancel is reported on the order (status 1), which stays unpaid
        int status = 0;
        for (long end = System.currentTimeMillis() + 10_000; status != 1 && System.currentTimeMillis() < end; ) {
            status = SignedIn.request(new JSONObject().put("orderNo", order.getString("orderNo")), 8008).data.getInt("orderStatus");
        }
        assertEquals(1, status);
        assertEquals(gold, backendGold());
        assertFalse(manager.cache.allKeys() != null && manager.cache.allKeys().length > 0);
        assertTrue(results.isEmpty());
    }
}
