package com.gartevia.show.ui.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.dialog.PullBlackDialog;
import app.net.ApiHost;
import app.util.PrefsHelper;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user blocked from their profile is listed in the blacklist; unblocking there lifts the block on the backend. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(IGNORE);
        PrefsHelper.prefs = null;
        ApiHost.address = "";
        server.stop();
    }

    private static int blockType(int userId) throws Exception {
        return SignedIn.request(new JSONObject().put("userId", userId), 2024).data.getInt("blockType");
    }

    @Test
    public void unblockingAListedUserLiftsTheBlock() throws Exception {
        SignedIn.init();
        String nora = String.valueOf(SignedIn.signUp(server, "nora@mail.example", 0, 0).getUserData().getUserId());
        UserData me = SignedIn.signUp(server, "paul@mail.example", 1, 0);
        V2TIMManager.getInstance().login(String.valueOf(me.getUserData().getUserId()), "sig", IGNORE);
        SignedIn.idle(50);

        PullBlackDialog block = new PullBlackDialog(ApplicationProvider.getApplicationContext(), nora, "nora", "", null);
        block.show();
        block.findViewById(R.id.tv_block).performClick();
        SignedIn.idle(500);
        assertEquals(1, blockType(Integer.parseInt(nora)));

        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        assertEquals(1, recycler.getAdapter().getItemCount());
        View row = recycler.getChildAt(0);
        assertEquals("nora", ((TextView) row.findViewById(R.id.tv_userName)).getText().toString());

        row.findViewById(R.id.tv_cancelBlock).performClick();
        SignedIn.idle(500);
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(2, blockType(Integer.parseInt(nora)));
    }
}
