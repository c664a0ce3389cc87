package app.ai.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.ai.AIChatFragment;
import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AI companion chat: the reply streamed back over the websocket (type 304) grows one AI message in the chat. */
@RunWith(RobolectricTestRunner.class)
public class AIChatReplyTest {

    private static MLIMMessage frame(String json) {
        MLIMMessage message = new MLIMMessage();
        message.setCustomData(json);
        return message;
    }

    @Test
    public void streamedReplyReachesTheChatAndItsEndLetsTheUserAskAgain() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7,\"headImg\":\"me.png\"}}", UserData.class);
        AiChatModel model = new Gson().fromJson("{\"modelId\":3,\"avatarUrl\":\"ai.png\"}", AiChatModel.class);
        AIChatFragment chat = new AIChatFragment(model, null);
        chat.adapter = new AIMessageAdapter(app);
        chat.replyFinished = false;
        AIEmqDispatcher dispatcher = new AIEmqDispatcher();
        dispatcher.listeners.add(new AIChatMessageHandler(chat));

        dispatcher.onNewMessage(frame("{\"type\":304,\"replyContent\":\"Hel\"}"));
        dispatcher.onNewMessage(frame("{\"type\":304,\"replyContent\":\"lo\"}"));
        assertEquals(1, chat.adapter.getItemCount());
        assertEquals("Hello", chat.adapter.messageList.get(0).getMessage());
        assertFalse(chat.replyFinished);

        dispatcher.onNewMessage(frame("{\"type\":304,\"replyContent\":\"[DONE]\"}"));
        assertEquals(1, chat.adapter.getItemCount());
        assertEquals("Hello", chat.adapter.messageList.get(0).getMessage());
        assertTrue(chat.replyFinished);
    }
}
