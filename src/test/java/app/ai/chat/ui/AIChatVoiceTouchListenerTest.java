package app.ai.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.session.DbManager;
import app.util.VoicePlayback;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.google.gson.Gson;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.ml.imsdk.message.MLIMMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AI speech in: holding the talk button, the recogniser's text shows and, on release, is sent as the user's message. */
@RunWith(RobolectricTestRunner.class)
public class AIChatVoiceTouchListenerTest {

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, -1f, -1f, 0);
    }

    @Test
    public void heldTalkButtonSendsWhatWasHeard() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.userData = new Gson().fromJson("{\"userData\":{\"userId\":7,\"headImg\":\"me.png\"}}", UserData.class);
        AiChatModel model = new Gson().fromJson(
                "{\"modelId\":3,\"nickName\":\"Ava\",\"avatarUrl\":\"ai.png\",\"hasChatModel\":1,\"speechLibId\":2,"
                        + "\"speechLibList\":[{\"libId\":1,\"voiceName\":\"en-US-JennyNeural\"},{\"libId\":2,\"voiceName\":\"en-GB-SoniaNeural\"}]}", AiChatModel.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AIMessageFragment host = new AIMessageFragment(model);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        idle();
        AIChatFragment chat = host.chatFragment;
        // the quota the socket reports (302) lets the user ask
        MLIMMessage quota = new MLIMMessage();
        quota.setCustomData("{\"type\":302,\"aiTokens\":50}");
        AIEmqDispatcher.getInstance().onNewMessage(quota);

        chat.rootView.findViewById(R.id.iv_switch).performClick();
        assertEquals(View.VISIBLE, chat.tvAiTalk.getVisibility());
        VoicePlayback.getInstance().config.setProperty(SpeechConfig.RECOGNITION_TEXT, "Tell me a story");
        chat.tvAiTalk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(View.VISIBLE, chat.linVoice.getVisibility());
        assertEquals("en-GB", VoicePlayback.getInstance().config.getSpeechRecognitionLanguage());
        for (long end = System.currentTimeMillis() + 10_000;
             !chat.tvAiMessage.getText().toString().equals("Tell me a story") && System.currentTimeMillis() < end; ) {
            idle();
        }
        chat.tvAiTalk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        idle();

        assertEquals(View.GONE, chat.linVoice.getVisibility());
        assertFalse(chat.replyFinished);
        AIChatMessage sent = chat.adapter.messageList.get(chat.adapter.getItemCount() - 1);
        assertTrue(sent.getIsSelf());
        assertEquals("Tell me a story", sent.getMessage());
        List<AIChatMessage> stored = DbManager.ChatStore.getInstance().chatMessageDao.loadAll();
        assertEquals("Tell me a story", stored.get(stored.size() - 1).getMessage());
    }
}
