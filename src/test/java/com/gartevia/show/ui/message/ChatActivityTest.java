package com.gartevia.show.ui.message;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.dialog.RechargeDialog;
import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.net.CryptoUtils;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBean;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in man opens a 1:1 chat and sends a text: it shows in the chat, lands in the conversation
 * and uses a free message (7001); with the free messages used and no gold the backend refuses and the top-up opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendServer server;
    private int anna;
    private ActivityController<ChatActivity> chatScreen;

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
        if (chatScreen != null) chatScreen.destroy(); // the chat stops marking Anna's messages read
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

    /** An e-mail sign-up (1020, 1018), then a login. */
    private UserData signUp(String mail) throws Exception {
        request(new JSONObject().put("mail", mail), 1020);
        request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw")).put("verifyCode", server.backend.codes.get(mail)), 1018);
        return signIn(mail);
    }

    /** A login (1019), the session kept as the login screens keep it. */
    private static UserData signIn(String mail) throws Exception {
        JSONObject login = request(new JSONObject().put("mail", mail).put("password", CryptoUtils.encrypt("pw")), 1019);
        MyApplication.instance.userData = new Gson().fromJson(login.toString(), UserData.class);
        return MyApplication.instance.userData;
    }

    /** Anna (an anchor) and Leo (a man, signed in, IM online) with Leo's chat to Anna open. */
    private ChatActivity openChatToAnna() throws Exception {
        InitBean init = new Gson().fromJson(request(new JSONObject(), 1000).toString(), InitBean.class);
        MyApplication.keyId = init.getKey().getId();
        MyApplication.keySecret = init.getKey().getValue();
        MyApplication.instance.initBean = init; // kept as the start screen keeps it; the chat rows read it
        anna = signUp("anna@mail.example").getUserData().getUserId();
        signUp("leo@mail.example");
        request(new JSONObject().put("sex", 1).put("nick", "Leo").put("nationId", 7), 2000);
        UserData me = signIn("leo@mail.example");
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toId", String.valueOf(anna)).putExtra("toName", "Anna").putExtra("toHeadUrl", "");
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chatScreen.get();
    }

    private static void send(ChatActivity chat, String text) {
        chat.inputLayout.getTextInput().setText(text);
        chat.inputLayout.getSendTextButton().performClick();
    }

    @Test
    public void sentTextShowsInTheChatAndLandsInTheConversation() throws Exception {
        ChatActivity chat = openChatToAnna();
        send(chat, "hi Anna");
        await(() -> chat.messageAdapter.getItemCount() > 0 && MyApplication.instance.getUserDataBean().getFreeNum() == 2);

        assertEquals(1, chat.messageAdapter.messages.size());
        assertEquals("hi Anna", chat.messageAdapter.messages.get(0).getExtra());
        assertEquals("", chat.inputLayout.getTextInput().getText().toString());
        assertEquals(2, MyApplication.instance.getUserDataBean().getFreeNum()); // one of the three free messages used
        List<V2TIMConversation> conversations = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.addAll(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> !conversations.isEmpty());
        assertEquals(String.valueOf(anna), conversations.get(0).getUserID());
        assertEquals("hi Anna", conversations.get(0).getLastMessage().getTextElem().getText());
    }

    @Test
    public void withNoFreeMessagesLeftAndNoGoldTheBackendRefusesAndTheTopUpOpens() throws Exception {
        ChatActivity chat = openChatToAnna();
        for (int i = 1; i <= 3; i++) {
            send(chat, "free " + i);
            int left = 3 - i;
            await(() -> MyApplication.instance.getUserDataBean().getFreeNum() == left);
        }
        assertNull(ShadowDialog.getLatestDialog());

        send(chat, "paid");
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog topUp = ShadowDialog.getLatestDialog();
        assertTrue(topUp instanceof RechargeDialog);
        assertTrue(topUp.isShowing());
        assertEquals(0, MyApplication.instance.getUserDataBean().getGold());
    }

    @Test
    public void aGiftSentJustBeforeLeavingTheChatStillTakesItsGold() throws Exception {
        ChatActivity chat = openChatToAnna();
        int me = MyApplication.instance.getUserDataBean().getUserId();
        SignedIn.setGold(server, me, 500);
        GiftBean rose = new GiftBean(); // the backend's first gift: 10 gold
        rose.setGiftId(1);
        rose.setGiftPrice(10);
        chat.presenter.sendGift(1, rose, 1);
        chatScreen.destroy(); // back pressed before the answer comes
        chatScreen = null;
        await(() -> MyApplication.instance.getUserDataBean().getGold() == 490);

        assertEquals(490, MyApplication.instance.getUserDataBean().getGold()); // the balance the backend answered
    }
}
