package com.gartevia.show.ui.setting.set;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.im.IMMessageManager;
import app.im.listener.MessageCallback;
import app.net.ApiHost;
import app.util.PrefsHelper;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J13: feedback goes to the system account as a chat message, kept in that chat's history (which the feedback screen loads). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        V2TIMManager.getInstance().logout(IGNORE);
        IMMessageManager.instance = null;
        PrefsHelper.prefs = null;
        ApiHost.address = "";
        server.stop();
    }

    @Test
    public void sentFeedbackIsKeptInTheSystemChat() throws Exception {
        SignedIn.init();
        UserData me = SignedIn.signUp(server, "olga@mail.example", 1, 0);
        V2TIMManager.getInstance().login(String.valueOf(me.getUserData().getUserId()), "sig", IGNORE);
        SignedIn.idle(50);

        ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = first.get();
        ((EditText) feedback.findViewById(R.id.chat_message_input)).setText("The gift panel is slow");
        feedback.findViewById(R.id.chat_iv_send).performClick();
        SignedIn.idle(200);
        assertEquals(1, feedback.chatAdapter.messages.size());
        assertEquals(IMMessageManager.STATUS_SENT, feedback.chatAdapter.getMessageAt(1).getStatus());
        first.pause().stop().destroy();

        List<MessageInfo> kept = new ArrayList<>();
        IMMessageManager.getInstance().loadHistory(null, "10", new MessageCallback() {
            @Override
            public void onMessagesLoaded(List<MessageInfo> messages) {
                kept.addAll(messages);
            }

            @Override
            public void onLoadFailed(int code, String msg) {
            }
        });
        SignedIn.idle(100);
        assertEquals(1, kept.size());
        assertEquals("The gift panel is slow", kept.get(0).getTimMessage().getTextElem().getText());
    }
}
