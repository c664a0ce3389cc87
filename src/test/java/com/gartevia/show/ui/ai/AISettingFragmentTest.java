package com.gartevia.show.ui.ai;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ViewListPagerAdapter;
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

/** AI settings: from the chat the user opens the AI's settings, renames it and saves (3039); the backend keeps the name and the chat shows it. */
@RunWith(RobolectricTestRunner.class)
public class AISettingFragmentTest {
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
    public void renamingTheAiIsSavedAndShownInTheChat() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "sam@mail.example", 1, 0);
        SignedIn.request(new JSONObject().put("nickName", "Nova").put("avatar", "ai/avatar_n.png").put("gender", 2)
                .put("speechLibId", 12).put("lang", 1), 3039);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiFragment ai = new AiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ai).commitNow();
        await(() -> ai.childFragment instanceof AIMessageFragment && ((AIMessageFragment) ai.childFragment).chatFragment.tvNick != null);
        AIMessageFragment message = (AIMessageFragment) ai.childFragment;
        message.chatFragment.getView().findViewById(R.id.iv_setting).performClick();
        await(() -> message.settingFragment.settingAdapter != null);
        AISettingFragment setting = message.settingFragment;

        RecyclerView rows = setting.getView().findViewById(R.id.rv_setting);
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        View page = ((ViewListPagerAdapter) setting.viewPager.getAdapter()).views.get(0);
        ((EditText) page.findViewById(R.id.edit_ai_name)).setText("Orion");
        page.findViewById(R.id.btu_next).performClick();
        await(() -> "Orion".contentEquals(message.chatFragment.tvNick.getText()));

        JSONObject stored = SignedIn.request(new JSONObject(), 3040).data.getJSONObject("chatModelInfo");
        assertEquals("Orion", stored.getString("nickName"));
        assertEquals(12, stored.getInt("speechLibId"));
        assertEquals("Orion", message.chatFragment.tvNick.getText().toString());
    }
}
