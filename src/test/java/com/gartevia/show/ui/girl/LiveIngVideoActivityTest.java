package com.gartevia.show.ui.girl;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CloseLiveDialog;
import app.dialog.LiveManagerDialog;
import app.im.ImMessageUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import app.zego.ZegoManager;
import backend.BackendServer;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The anchor goes live from her broadcast screen (6013, 6014), a viewer likes the live (and sends
 * two gifts whose effects leave the queue), and on closing it (6015) the end-of-live stats show the
 * likes; the live then counts in her live statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveIngVideoActivityTest {
    private BackendServer server;
    private final MyApplication app = MyApplication.instance;

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        Object[] init = new Object[1];
        new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, callback(init));
        await(() -> init[0] != null);
        app.initBean = new Gson().fromJson(init[0].toString(), InitBean.class);
        MyApplication.keyId = app.initBean.getKey().getId();
        MyApplication.keySecret = app.initBean.getKey().getValue();
    }

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(IGNORE);
        ZegoManager.getInstance().destroyEngine();
        ApiHost.address = "";
        server.stop();
    }


    private static ApiCallback callback(Object[] result) {
        return new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = code;
            }
        };
    }

    private Object request(JSONObject params, int code) throws InterruptedException {
        Object[] result = new Object[1];
        new ApiClient().requestInterface(params, code, callback(result));
        await(() -> result[0] != null);
        return result[0];
    }

    private UserData signUp(String mail, int sex) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        Object registered = request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw"))
                .put("verifyCode", server.backend.codes.get(mail)), 1018);
        app.userData = new Gson().fromJson(registered.toString(), UserData.class);
        JSONObject saved = (JSONObject) request(new JSONObject().put("sex", sex).put("nationId", 7), 2000);
        app.userData.setUserData(new Gson().fromJson(saved.getJSONObject("userData").toString(), UserData.UserDataBean.class));
        return app.userData;
    }

    @Test
    public void goLiveThenCloseShowsTheStats() throws Exception {
        UserData viewer = signUp("leo@mail.example", 1);
        UserData anchor = signUp("anna@mail.example", 0);
        int anchorId = anchor.getUserData().getUserId();
        V2TIMManager.getInstance().login(String.valueOf(anchorId), "sig", IGNORE);
        ZegoManager.getInstance().createEngine();
        await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value());
        LiveIngVideoActivity live = Robolectric.buildActivity(LiveIngVideoActivity.class).setup().get();

        live.findViewById(R.id.tv_startLive).performClick();
        await(() -> live.liveSettingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, live.liveSettingLayout.getVisibility());

        app.userData = viewer;
        assertEquals(3, ((JSONObject) request(new JSONObject().put("anchorId", anchorId).put("num", 3), 6027)).getInt("likesNum"));
        // Two gifts in a row over the room's group, neither with a saved effect, each leave the effect queue
        for (int i = 0; i < 2; i++) {
            V2TIMLocalServer.deliverGroup(live.presenter.liveIngBean.getLvbInfo().getGroupId(), String.valueOf(viewer.getUserData().getUserId()),
                    ImMessageUtils.buildGroupCustomMessage("", 1, new JSONObject().put("gift_custom_id", 1).put("gift_custom_effectId", 9)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, live.giftLottieHelper.queue.size());
        app.userData = anchor;

        live.findViewById(R.id.iv_close).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CloseLiveDialog);
        Dialog stats = ShadowDialog.getLatestDialog();
        assertTrue(stats instanceof CloseLiveDialog && stats.isShowing());
        assertEquals("3", ((TextView) stats.findViewById(R.id.tv_likeNum)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.tv_liveIncome)).getText().toString());

        // the anchor's live statistics (GirlLiveFragment's "more") list the day of this live
        LiveWaitListActivity list = Robolectric.buildActivity(LiveWaitListActivity.class).setup().get();
        await(() -> list.recyclerView.getAdapter() != null);
        RecyclerView.Adapter<?> rows = list.recyclerView.getAdapter();
        assertTrue(rows != null && rows.getItemCount() == 1);
    }

    @Test
    public void theAnchorRemovesTwoAdminsInARow() throws Exception {
        int bobId = signUp("bob@mail.example", 1).getUserData().getUserId();
        int carlId = signUp("carl@mail.example", 1).getUserData().getUserId();
        UserData anchor = signUp("anna@mail.example", 0);
        request(new JSONObject().put("userId", bobId).put("action", 1), 6052);
        request(new JSONObject().put("userId", carlId).put("action", 1), 6052);
        V2TIMManager.getInstance().login(String.valueOf(anchor.getUserData().getUserId()), "sig", IGNORE);
        ZegoManager.getInstance().createEngine();
        await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value());
        LiveIngVideoActivity live = Robolectric.buildActivity(LiveIngVideoActivity.class).setup().get();

        live.findViewById(R.id.iv_manager).performClick();
        LiveManagerDialog admins = (LiveManagerDialog) ShadowDialog.getLatestDialog();
        await(() -> admins.managerList.findViewHolderForAdapterPosition(1) != null);
        View first = admins.managerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btu);
        View second = admins.managerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btu);
        // the second row is tapped before the answer to the first is handled
        first.performClick();
        Thread.sleep(1000);
        second.performClick();
        await(() -> admins.managerList.getAdapter().getItemCount() == 0);

        assertEquals(0, admins.managerList.getAdapter().getItemCount());
        assertEquals(0, ((JSONObject) request(new JSONObject(), 6051)).getJSONArray("lvbMgrLst").length());
    }
}
