package com.gartevia.show.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ai.chat.ui.AIEmqDispatcher;
import app.session.DbManager;
import app.util.SpUtil;
import app.util.VoicePlayback;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The AI chat opened a second time gets each reply once; replies are read aloud again after the AI tab is left and reopened. */
@RunWith(RobolectricTestRunner.class)
public class AIChatFragmentTest {

    private static ActivityController<AppCompatActivity> openChat(AiChatModel model) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AIMessageFragment(model)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void frame(String json) {
        MLIMMessage message = new MLIMMessage();
        message.setCustomData(json);
        AIEmqDispatcher.getInstance().onNewMessage(message);
    }

    @Test
    public void aReopenedChatTakesEachReplyOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7,\"headImg\":\"me.png\"}}", UserData.class);
        AiChatModel model = new Gson().fromJson("{\"modelId\":3,\"nickName\":\"Ava\",\"avatarUrl\":\"ai.png\",\"hasChatModel\":1}", AiChatModel.class);
        AIEmqDispatcher.instance = null;
        openChat(model).pause().stop().destroy();
        ActivityController<AppCompatActivity> second = openChat(model);
        AIChatFragment chat = ((AIMessageFragment) second.get().getSupportFragmentManager().getFragments().get(0)).chatFragment;

        frame("{\"type\":304,\"replyContent\":\"Once \"}");
        frame("{\"type\":304,\"replyContent\":\"upon a time\"}");
        frame("{\"type\":304,\"replyContent\":\"[DONE]\"}");

        assertEquals("Once upon a time", chat.adapter.messageList.get(chat.adapter.getItemCount() - 1).getMessage());
        long stored = DbManager.ChatStore.getInstance().chatMessageDao.queryBuilder()
                .where(AIChatMessageDao.Properties.Message.eq("Once upon a time")).count();
        assertEquals(1, stored);
    }

    @Test
    public void olderMessagesComeBackInOrder() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7,\"headImg\":\"me.png\"}}", UserData.class);
        AiChatModel model = new Gson().fromJson("{\"modelId\":3,\"nickName\":\"Ava\",\"avatarUrl\":\"ai.png\",\"hasChatModel\":1}", AiChatModel.class);
        AIEmqDispatcher.instance = null;
        DbManager.ChatStore.context = app;
        AIChatMessageDao dao = DbManager.ChatStore.getInstance().chatMessageDao;
        dao.deleteAll();
        for (int i = 0; i < 25; i++) {
            dao.insert(new AIChatMessage(i % 2 == 0, "message " + i, "me.png", "ai.png", false, 0, 1000 + i));
        }
        ActivityController<AppCompatActivity> controller = openChat(model);
        AIChatFragment chat = ((AIMessageFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).chatFragment;
        assertEquals("message 15", chat.adapter.messageList.get(0).getMessage());

        // a tap on the chat's empty space brings the ten before those shown
        chat.messageLayout.emptySpaceClickListener.onEmptySpaceClick();

        assertEquals(20, chat.adapter.getItemCount());
        for (int i = 0; i < 20; i++) {
            assertEquals("message " + (i + 5), chat.adapter.messageList.get(i).getMessage());
        }
    }

    @Test
    public void readAloudComesBackWithTheAiTab() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7,\"headImg\":\"me.png\"}}", UserData.class);
        AiChatModel model = new Gson().fromJson("{\"modelId\":3,\"nickName\":\"Ava\",\"avatarUrl\":\"ai.png\",\"hasChatModel\":1,\"speechLibId\":12,"
                + "\"speechLibList\":[{\"libId\":12,\"voiceName\":\"en-US-JennyNeural\"}]}", AiChatModel.class);
        AIEmqDispatcher.instance = null;
        SpUtil.put("SAVE_AI_SPEECH", true);
        ActivityController<AppCompatActivity> controller = openChat(model);
        AIChatFragment chat = ((AIMessageFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).chatFragment;

        // MainActivity leaves the AI tab for the live list, then comes back to it
        EventBus.getDefault().post(new EventBusBean("", 1030));
        EventBus.getDefault().post(new EventBusBean("", 1028));
        frame("{\"type\":304,\"replyContent\":\"Hello \"}");
        frame("{\"type\":304,\"replyContent\":\"there\"}");
        frame("{\"type\":304,\"replyContent\":\"[DONE]\"}");
        for (long end = System.currentTimeMillis() + 10_000; !chat.speechTexts.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // both parts were read aloud, one after the other, in the AI's voice
        assertTrue(chat.speechTexts.isEmpty());
        assertEquals("en-US-JennyNeural", VoicePlayback.getInstance().config.getSpeechSynthesisVoiceName());
        assertEquals(View.GONE, chat.rootView.findViewById(R.id.rl_speak).getVisibility());
    }
}
