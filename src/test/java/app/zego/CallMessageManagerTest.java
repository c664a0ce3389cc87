package app.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.TRtcBean;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.im.ImMessageUtils;
import app.util.SpUtil;

/**
 * Call signalling over the IM (job 9): what the app sends lands in the conversation with the peer and goes
 * out to the other side; an invitation that arrives reaches the incoming-call listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMessageManagerTest {
    private final List<String> relayed = new ArrayList<>();
    private TRtcBean incoming;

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
        V2TIMLocalServer.setRelay((message, receiver, groupID) -> relayed.add(receiver));
        CallMessageManager.getInstance().incomingCallListener = bean -> incoming = bean;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void release() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(CallMessageManager.instance);
        CallMessageManager.instance = null;
        V2TIMLocalServer.setRelay(null);
        V2TIMManager.getInstance().logout(IGNORE);
        SpUtil.put("SP_DISTURB", false);
    }

    @Test
    public void sentCallTextLandsInThePeersConversation() throws Exception {
        CallMessageManager.getInstance().sendCustomText("3 min", "7", "Anna", 33, "anna.png", null);
        shadowOf(Looper.getMainLooper()).idle();

        List<V2TIMConversation> list = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                list.addAll(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.size());
        assertEquals("7", list.get(0).getUserID());
        V2TIMMessage sent = list.get(0).getLastMessage();
        assertTrue(sent.isSelf());
        assertEquals("3 min", sent.getTextElem().getText());
        JSONObject data = new JSONObject(ImMessageUtils.getCustomContent(sent));
        assertEquals("Leo", data.getString("im_custom_nickfrom"));
        assertEquals(2000, data.getJSONObject("param").getInt("trtc_action"));
        assertEquals(33, data.getJSONObject("param").getInt("recordId"));
        assertEquals(List.of("7"), relayed);
    }

    private static V2TIMMessage invite(int recordId, String msgId) {
        String json = "{\"im_custom_type\":2,\"im_custom_nickfrom\":\"Anna\",\"param\":{\"trtc_action\":1000,"
                + "\"recordId\":" + recordId + ",\"msgId\":\"" + msgId + "\",\"userid_from\":7}}";
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        message.getTextElem().appendElem(elem);
        return message;
    }

    @Test
    public void arrivingInvitationReachesTheIncomingCallListenerOnce() {
        CallMessageManager.getInstance();
        V2TIMLocalServer.deliverC2C("7", invite(41, "m-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", incoming.getIm_custom_nickfrom());
        assertEquals(41, incoming.getParam().getRecordId());

        incoming = null;
        V2TIMLocalServer.deliverC2C("7", invite(41, "m-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(incoming);
    }

    @Test
    public void doNotDisturbKeepsInvitationsOut() {
        SpUtil.put("SP_DISTURB", true);
        CallMessageManager.getInstance();
        V2TIMLocalServer.deliverC2C("7", invite(42, "m-2"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(incoming);
    }
}
