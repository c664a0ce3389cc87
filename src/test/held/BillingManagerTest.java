package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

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
 * Top-up (job 12): a Google Play or Samsung purchase that the store does not complete ends as a failure
 * reported to the screen; no coins or VIP are granted and nothing is kept as purchased.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<String> results = new ArrayList<>();
    private UserData.UserDataBean user;

    @Before
    public void signIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        user = new UserData.UserDataBean();
        user.setUserId(5);
        user.setGold(100);
        app.userData = new UserData();
        app.userData.setUserData(user);
    }

    @After
    public void release() {
        BillingManager.instance = null;
        SamsungPayManager.instance = null;
    }

    @Test
    public void googlePurchaseNotCompletedGrantsNothing() {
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
        manager.launchPurchase("order-1", 5001, 1, "0.99");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("connected", "failed 4 " + BillingClient.BillingResponseCode.USER_CANCELED + " true"), results);
        assertEquals(100, user.getGold());
        assertEquals("", manager.getPurchasedOrderId("order-1"));
    }

    @Test
    public void samsungPaymentCancelledIsReportedNotGranted() {
        SamsungPayManager manager = SamsungPayManager.getInstance();
        manager.startPayment("5001", "order-2");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.currentOrderId);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.gartevia.show.R.string.cancel_buy), ShadowToast.getTextOfLatestToast());
        assertEquals(100, user.getGold());
        assertFalse(manager.cache.allKeys() != null && manager.cache.allKeys().length > 0);
        assertTrue(results.isEmpty());
    }
}
