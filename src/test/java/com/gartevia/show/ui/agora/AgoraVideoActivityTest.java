package com.gartevia.show.ui.agora;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import app.dialog.EvaluateDialog;
import app.im.socket.ImClient;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import app.util.ActivityStack;
import app.util.SpUtil;
import app.zego.AgoraManager;
import app.zego.CallManager;
import app.zego.ZegoManager;
import backend.BackendServer;

import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.bean.UserInfoBean;
import com.gartevia.show.presenter.MainPresenter;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A man calls an anchor through CallManager against the backend stand-in. With too little gold the
 * top-up screen opens; with enough (from his running home), the Agora call screen rings, connects once she answers and joins the
 * channel, the backend bills the minute, and hanging up ends the call there and asks for the rating.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraVideoActivityTest {
    private BackendServer server;
    private MyApplication app;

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
        app = MyApplication.instance;
        JSONObject init = request(new JSONObject(), 1000);
        app.initBean = new Gson().fromJson(init.toString(), InitBean.class);
        MyApplication.keyId = app.initBean.getKey().getId();
        MyApplication.keySecret = app.initBean.getKey().getValue();
    }

    @After
    public void stop() {
        ImClient.getInstance().quit();
        V2TIMManager.getInstance().logout(IGNORE);
        AgoraManager.getInstance().release();
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear(); // the home this test started
        ApiHost.address = "";
        server.stop();
    }


    /** One request through the app's ApiClient; the data on success (fails the test on an error). */
    private JSONObject request(JSONObject params, int code) throws InterruptedException {
        Object[] result = new Object[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                result[0] = data;
            }

            @Override
            public void onError(int errorCode, String msg) {
                result[0] = errorCode + " " + msg;
            }
        };
        if (code == 1000) {
            new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", params, code, callback);
        } else {
            new ApiClient().requestInterface(params, code, callback);
        }
        await(() -> result[0] != null);
        assertTrue(code + " failed: " + result[0], result[0] instanceof JSONObject);
        return (JSONObject) result[0];
    }

    /** Signs up by e-mail and saves the profile (sex 1 man, 0 anchor); the session is left signed in. */
    private UserData signUp(String mail, int sex, String nick) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        JSONObject registered = request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw"))
                .put("verifyCode", server.backend.codes.get(mail)), 1018);
        app.userData = new Gson().fromJson(registered.toString(), UserData.class);
        JSONObject saved = request(new JSONObject().put("sex", sex).put("nick", nick).put("nationId", 7), 2000);
        app.userData.setUserData(new Gson().fromJson(saved.getJSONObject("userData").toString(), UserData.UserDataBean.class));
        return app.userData;
    }

    private static CallUserBean callee(UserData anchor) {
        CallUserBean bean = new CallUserBean();
        bean.setToUserId(anchor.getUserData().getUserId());
        bean.setToUserNick(anchor.getUserData().getNick());
        bean.setToUserHeadUrl("");
        bean.setType(1);
        return bean;
    }

    private Intent callFrom(Activity host, CallUserBean bean) throws InterruptedException {
        CallManager.getInstance().startVideoCall(bean, host, false, null);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertNotNull("nothing started after the call request", next[0]);
        return next[0];
    }

    /** A call signal from the other side, as CallMessageManager sends it over the IM. */
    private static V2TIMMessage signal(int action, int recordId, UserData from) {
        String json = "{\"im_custom_type\":2,\"im_custom_nickfrom\":\"" + from.getUserData().getNick() + "\",\"param\":{\"trtc_action\":"
                + action + ",\"recordId\":" + recordId + ",\"msgId\":\"" + action + "-" + recordId + "\",\"userid_from\":"
                + from.getUserData().getUserId() + "}}";
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        message.getTextElem().appendElem(elem);
        return message;
    }

    @Test
    public void tooLittleGoldOpensTheTopUp() throws Exception {
        UserData anchor = signUp("anna@mail.example", 0, "Anna");
        signUp("leo@mail.example", 1, "Leo");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Intent next = callFrom(host, callee(anchor));

        assertEquals(SendCallNoGoldActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void answeredCallIsBilledAndHungUp() throws Exception {
        UserData anchor = signUp("anna@mail.example", 0, "Anna");
        request(new JSONObject().put("type", 1).put("videoChatPrice", 10), 2004);
        UserData man = signUp("leo@mail.example", 1, "Leo");
        request(new JSONObject(), 2104); // the first day's sign-in reward: 10 gold
        new MainPresenter().initMLIMSdk(app);
        await(ImClient.getInstance()::isConnected);
        V2TIMManager.getInstance().login(String.valueOf(man.getUserData().getUserId()), "sig", IGNORE);
        // his home runs, signed into its Zego room; the call leaves that room
        SpUtil.put("SAVE_USER_DATA", new Gson().toJson(man));
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ZegoManager.getInstance().roomState == ZegoRoomStateChangedReason.LOGINED.value());
        shadowOf((Application) app).clearNextStartedActivities();

        Intent intent = callFrom(host, callee(anchor));
        assertEquals(AgoraVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AgoraVideoActivity> controller = Robolectric.buildActivity(AgoraVideoActivity.class, intent).setup();
        AgoraVideoActivity call = controller.get();
        int recordId = call.callId;
        String anchorId = String.valueOf(anchor.getUserData().getUserId());

        // she answers: her 6005, then her answer signal over the IM
        app.userData = anchor;
        request(new JSONObject().put("userIdFrom", man.getUserData().getUserId()).put("recordId", recordId).put("reply", 1), 6005);
        app.userData = man;
        V2TIMLocalServer.deliverC2C(anchorId, signal(1004, recordId, anchor));
        await(() -> call.callSession != null && call.callSession.isLoginCharging);

        // she joins the channel: the minute is billed and the screen counts the call
        RtcEngine.remoteUserJoined(call.agoraBean.getChannelId(), anchor.getUserData().getUserId());
        await(() -> call.connected && app.getUserDataBean().getGold() == 0);
        assertTrue(call.connected);
        assertEquals(0, app.getUserDataBean().getGold());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the call's chat and hang-up are not on the screen", call.messageList.getGlobalVisibleRect(new Rect())
                && call.findViewById(R.id.calling_iv_close).getGlobalVisibleRect(new Rect()));

        // hanging up ends the call at the backend (6103), which asks for a rating; the rating is sent (6101)
        call.findViewById(R.id.calling_iv_close).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog);
        EvaluateDialog rating = (EvaluateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.iv_img5).performClick();
        rating.findViewById(R.id.tv_btu).performClick();
        await(call::isFinishing);
        assertTrue(call.isFinishing());
        assertEquals(1, request(new JSONObject().put("chatId", recordId), 6103).getInt("showStatus"));
        assertEquals(1, request(new JSONObject(), 2012).getJSONObject("userInfo").getInt("callTime"));
        app.userData = anchor;
        assertEquals(10, request(new JSONObject(), 2012).getJSONObject("userInfo").getInt("diamond"));
    }

    @Test
    public void incomingCallAnsweredConnectsAndEndsWhenHeHangsUp() throws Exception {
        UserData man = signUp("leo@mail.example", 1, "Leo");
        request(new JSONObject(), 2104);
        UserData anchor = signUp("anna@mail.example", 0, "Anna");
        request(new JSONObject().put("type", 1).put("videoChatPrice", 10), 2004);
        app.userData = man;
        int recordId = request(new JSONObject().put("userIdTo", anchor.getUserData().getUserId()).put("type", 1), 6004).getInt("recordId");

        // she is signed in with her sockets; his invitation reaches her call screen as GirlMainActivity hands it on
        app.userData = anchor;
        new MainPresenter().initMLIMSdk(app);
        await(ImClient.getInstance()::isConnected);
        V2TIMManager.getInstance().login(String.valueOf(anchor.getUserData().getUserId()), "sig", IGNORE);
        TRtcBean invite = new TRtcBean();
        invite.setIm_custom_nickfrom("Leo");
        invite.setParam(new TRtcBean.Param());
        invite.getParam().setRecordId(recordId);
        invite.getParam().setUserid_from(man.getUserData().getUserId());
        invite.getParam().setTrtc_callType(2);
        invite.getParam().setTrtc_ispayer(2);
        UserInfoBean caller = new UserInfoBean("", "Leo", man.getUserData().getUserId(), 2);
        caller.setIsPlayer(2);
        Intent ringing = CallInvitedActivity.newIntent(app, 0, invite).putExtra("userInfoBean", caller);
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CallInvitedActivity invited = Robolectric.buildActivity(CallInvitedActivity.class, ringing).setup().get();

        invited.findViewById(R.id.iv_imgTakeIn).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertNotNull("answering opened no call screen", next[0]);
        AgoraVideoActivity call = Robolectric.buildActivity(AgoraVideoActivity.class, next[0]).setup().get();
        assertEquals(recordId, call.callId);
        await(() -> call.callSession.isLoginCharging);
        RtcEngine.remoteUserJoined(call.agoraBean.getChannelId(), man.getUserData().getUserId());
        await(() -> call.connected);
        assertTrue(call.connected);

        // he hangs up: her screen closes and the backend charges him the minute begun, paid to her
        V2TIMLocalServer.deliverC2C(String.valueOf(man.getUserData().getUserId()), signal(2000, recordId, man));
        await(call::isFinishing);
        assertTrue(call.isFinishing());
        int diamond = 0;
        for (long end = System.currentTimeMillis() + 10_000; diamond != 10 && System.currentTimeMillis() < end; ) {
            diamond = request(new JSONObject(), 2012).getJSONObject("userInfo").getInt("diamond"); // the hang-up (1011) goes by socket
        }
        assertEquals(10, diamond);
    }
}
