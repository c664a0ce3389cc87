package com.gartevia.show.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ai.chat.ui.AIEmqDispatcher;
import app.session.DbManager;

import com.gartevia.show.AIChatMessageDao;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.UserData;
import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J11: the AI chat opened a second time (its first screen gone) gets each reply once, and stores it once. */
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
}
