package com.gartevia.show.ui.ai;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating an AI: a signed-in user with no AI names one in the wizard and saves it; the backend keeps it and the chat opens. */
@RunWith(RobolectricTestRunner.class)
public class AiFragmentTest {
    private BackendServer server;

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
    }


    @Test
    public void wizardCreatesTheAiAndOpensItsChat() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "amy@mail.example", 1, 0);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiFragment ai = new AiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ai).commitNow();
        await(() -> ai.childFragment instanceof AiCreateFragment && ((AiCreateFragment) ai.childFragment).adapter != null);
        AiCreateFragment create = (AiCreateFragment) ai.childFragment;

        View page2 = create.adapter.views.get(1);
        ((EditText) page2.findViewById(R.id.edit_ai_name)).setText("Nova");
        page2.findViewById(R.id.btu_next).performClick();
        assertEquals("ai/avatar_n.png", create.avatarPath);
        create.adapter.views.get(6).findViewById(R.id.btu_next).performClick();
        await(() -> ai.childFragment instanceof AIMessageFragment);

        assertTrue(ai.childFragment instanceof AIMessageFragment);
        JSONObject stored = SignedIn.request(new JSONObject(), 3040).data.getJSONObject("chatModelInfo");
        assertEquals(1, stored.getInt("hasChatModel"));
        assertEquals("Nova", stored.getString("nickName"));
        assertEquals(create.voiceLibId, stored.getInt("speechLibId"));
        AIChatFragment chat = ((AIMessageFragment) ai.childFragment).chatFragment;
        await(() -> chat.adapter != null && chat.adapter.getItemCount() > 0);
        assertTrue(chat.adapter.messageList.get(chat.adapter.getItemCount() - 1).getMessage().contains("My name is Nova"));
    }
}
