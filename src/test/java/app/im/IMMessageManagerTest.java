package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.im.listener.MessageCallback;
import app.im.listener.MessageResultCallback;

/**
 * Private chat (job 10): a chat message the app builds and sends lands in the conversation with the peer;
 * a message from the open chat's peer reaches the chat screen's listener and is marked read, one from
 * someone else waits unread in its own conversation; the history comes back oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageManagerTest {
    private final List<MessageInfo> received = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    @Before
    public void signIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        UserData.UserDataBean user = new UserData.UserDataBean();
        user.setUserId(5);
        user.setNick("Leo");
        app.userData = new UserData();
        app.userData.setUserData(user);
        V2TIMManager.getInstance().login("5", "sig-5", IGNORE);
        idle();
    }

    @After
    public void release() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(IMMessageManager.instance);
        IMMessageManager.instance = null;
        V2TIMManager.getInstance().logout(IGNORE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, V2TIMConversation> conversations() {
        Map<String, V2TIMConversation> out = new HashMap<>();
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) out.put(c.getUserID(), c);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle();
        return out;
    }

    private void send(String text, String to) {
        MessageInfo message = ImMessageUtils.buildChatMessage(text, "", "Anna", "anna.png", to, RuntimeEnvironment.getApplication());
        IMMessageManager.getInstance().sendMessage(message, false, to, new MessageResultCallback() {
            @Override
            public void onMessageReceived(int type, MessageInfo messageInfo) {
                sent.add(type + " " + messageInfo.getExtra());
            }

            @Override
            public void onFailure(int code, String desc) {
                sent.add("failed " + code);
            }
        });
        idle();
    }

    @Test
    public void sentChatMessageLandsInThePeersConversation() throws Exception {
        send("hi Anna", "7");

        assertEquals(List.of(IMMessageManager.STATUS_SENDING + " hi Anna", IMMessageManager.STATUS_SENT + " hi Anna"), sent);
        V2TIMConversation anna = conversations().get("7");
        assertTrue(anna.getLastMessage().isSelf());
        JSONObject data = new JSONObject(ImMessageUtils.getCustomContent(anna.getLastMessage()));
        assertEquals(14, data.getInt("im_custom_type"));
        assertEquals("hi Anna", data.getString("content"));
        assertEquals("7", data.getString("im_custom_idto"));
    }

    @Test
    public void messageFromTheOpenChatsPeerReachesTheScreenAndIsRead() {
        IMMessageManager manager = IMMessageManager.getInstance();
        manager.chatUserId = "7";
        manager.markAsRead = true;
        manager.messageListener = received::addAll;

        V2TIMLocalServer.deliverC2C("7", V2TIMManager.getMessageManager().createTextMessage("hello Leo"));
        V2TIMLocalServer.deliverC2C("8", V2TIMManager.getMessageManager().createTextMessage("anyone?"));
        idle();

        assertEquals(1, received.size());
        assertEquals("hello Leo", received.get(0).getExtra());
        assertEquals(0, received.get(0).getMsgType());
        assertFalse(received.get(0).isSelf());
        Map<String, V2TIMConversation> all = conversations();
        assertEquals(0, all.get("7").getUnreadCount());
        assertEquals(1, all.get("8").getUnreadCount());
    }

    @Test
    public void historyComesBackOldestFirst() {
        send("one", "7");
        V2TIMLocalServer.deliverC2C("7", V2TIMManager.getMessageManager().createTextMessage("two"));
        send("three", "7");
        List<String> texts = new ArrayList<>();
        IMMessageManager.getInstance().loadHistory(null, "7", new MessageCallback() {
            @Override
            public void onMessagesLoaded(List<MessageInfo> messages) {
                for (MessageInfo m : messages) texts.add(String.valueOf(m.getExtra()));
            }

            @Override
            public void onLoadFailed(int code, String desc) {
            }
        });
        idle();

        assertEquals(List.of("one", "two", "three"), texts);
    }
}
