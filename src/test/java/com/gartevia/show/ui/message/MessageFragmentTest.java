package com.gartevia.show.ui.message;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.setting.MessageActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** With the messages screen open, a message from someone not followed shows in the conversation list, unread. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private BackendServer server;
    private ActivityController<MessageActivity> screen;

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
        if (screen != null) screen.destroy();
        V2TIMManager.getInstance().logout(null); // the IM stand-in keeps the conversations in the process
    }


    private static JSONObject request(JSONObject params, int requestCode) throws InterruptedException {
        JSONObject[] answer = new JSONObject[1];
        String[] error = new String[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answer[0] = jsonObject;
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }
        };
        if (requestCode == 1000) {
            new ApiClient().sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", params, 1000, callback);
        } else {
            new ApiClient().requestInterface(params, requestCode, callback);
        }
        await(() -> answer[0] != null || error[0] != null);
        assertNotNull("request " + requestCode + ": " + error[0], answer[0]);
        return answer[0];
    }

    /** An e-mail sign-up (1020, 1018) and login (1019), the session kept as the login screens keep it. */
    private UserData signUp(String mail) throws Exception {
        String password = CryptoUtils.encrypt("pw");
        request(new JSONObject().put("mail", mail), 1020);
        request(new JSONObject().put("mail", mail).put("password", password).put("verifyCode", server.backend.codes.get(mail)), 1018);
        JSONObject login = request(new JSONObject().put("mail", mail).put("password", password), 1019);
        MyApplication.instance.userData = new Gson().fromJson(login.toString(), UserData.class);
        return MyApplication.instance.userData;
    }

    @Test
    public void arrivingMessageShowsInTheConversationList() throws Exception {
        InitBean init = new Gson().fromJson(request(new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        MyApplication.instance.initBean = init; // as StartPresenter keeps it
        String anna = String.valueOf(signUp("anna@mail.example").getUserData().getUserId());
        UserData me = signUp("leo@mail.example");
        boolean[] imOnline = new boolean[1];
        ImManager.getInstance().login(String.valueOf(me.getUserData().getUserId()), me.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
                imOnline[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        await(() -> imOnline[0]);
        ImManager.getInstance().setConversationListener(); // as MainPresenter does once signed in

        screen = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageFragment messages = (MessageFragment) screen.get().getSupportFragmentManager().findFragmentByTag("MessageFragment");
        V2TIMLocalServer.deliverC2C(anna, V2TIMManager.getMessageManager().createTextMessage("hi Leo"));
        await(() -> messages.conversationListFragment.conversationAdapter.getItemCount() > 0);

        assertEquals(1, messages.conversationListFragment.conversationAdapter.getItemCount());
        ConversationInfo conversation = messages.conversationListFragment.conversationAdapter.conversations.get(0);
        assertEquals(anna, conversation.getId());
        assertEquals("hi Leo", conversation.getLastMessage().getExtra());
        assertEquals(1, conversation.getUnRead());
        assertEquals(0, messages.followListFragment.conversationAdapter.getItemCount());
    }
}
