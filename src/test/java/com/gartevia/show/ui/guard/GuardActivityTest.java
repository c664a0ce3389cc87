package com.gartevia.show.ui.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RechargeDialog;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.bean.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The guard screen lists the backend's guard times; opening one with too little gold is refused and shows the
 * top-up, and with enough gold the backend keeps the guard and takes its price.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardActivityTest {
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

    @Test
    public void openingAGuardRefusedWithTooLittleGoldThenBought() throws Exception {
        SignedIn.init();
        UserData anchor = SignedIn.signUp(server, "ann@mail.example", 0, 0);
        int userId = SignedIn.signUp(server, "bob@mail.example", 1, 100).getUserData().getUserId();
        int anchorId = anchor.getUserData().getUserId();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardActivity.class)
                .putExtra("userId", anchorId).putExtra("nick", "ann").putExtra("headUrl", "");
        GuardActivity activity = Robolectric.buildActivity(GuardActivity.class, intent).setup().get();
        RecyclerView times = activity.findViewById(R.id.rv_time);
        for (int i = 0; i < 1000 && times.getAdapter() == null; i++) SignedIn.idle(10);
        assertEquals(3, times.getAdapter().getItemCount());
        assertEquals("1month", ((TextView) times.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("0 guards", ((TextView) activity.findViewById(R.id.tv_guardStatus)).getText().toString());

        activity.findViewById(R.id.tv_open).performClick();
        for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof RechargeDialog); i++) SignedIn.idle(10);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        // nothing bought: the anchor still has no guard and the gold is kept
        JSONObject items = SignedIn.request(new JSONObject().put("anchorId", anchorId), 8029).data;
        assertEquals("0 guards", items.getString("guardInfo"));
        assertEquals(100, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold"));

        SignedIn.setGold(server, userId, 5000);
        activity.findViewById(R.id.tv_open).performClick();
        String opened = activity.getString(R.string.open_guard);
        for (int i = 0; i < 1000 && !opened.equals(ShadowToast.getTextOfLatestToast()); i++) SignedIn.idle(10);
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
        assertEquals("1 guards", SignedIn.request(new JSONObject().put("anchorId", anchorId), 8029).data.getString("guardInfo"));
        assertEquals(2000, SignedIn.request(new JSONObject(), 2012).data.getJSONObject("userInfo").getInt("gold"));
    }
}
