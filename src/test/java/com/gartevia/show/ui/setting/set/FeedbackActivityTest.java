package com.gartevia.show.ui.setting.set;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Customer service: a text to the service account (init's systemAccount) goes out over the IM, and its answer shows in the chat. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendServer server;
    private ActivityController<FeedbackActivity> screen;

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
        V2TIMLocalServer.setRelay(null);
        if (screen != null) screen.destroy();
        V2TIMManager.getInstance().logout(null); // the IM stand-in keeps the conversations in the process
    }


    @Test
    public void textReachesTheServiceAccountAndItsAnswerShows() throws Exception {
        SignedIn.init();
        UserData me = SignedIn.signUp(server, "leo@mail.example", 1, 0);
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
        List<String> relayed = new ArrayList<>();
        V2TIMLocalServer.setRelay((message, receiver, groupID) -> relayed.add(receiver + ":" + message.getTextElem().getText()));

        screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();
        feedback.messageInput.setText("my call dropped");
        feedback.findViewById(R.id.chat_iv_send).performClick();
        await(() -> !relayed.isEmpty());

        assertEquals("10:my call dropped", relayed.get(0));
        assertEquals("my call dropped", feedback.chatAdapter.messages.get(0).getExtra());
        assertEquals("", feedback.messageInput.getText().toString());

        V2TIMLocalServer.deliverC2C("10", V2TIMManager.getMessageManager().createTextMessage("we are on it"));
        await(() -> feedback.chatAdapter.messages.size() > 1);
        assertEquals("we are on it", feedback.chatAdapter.messages.get(1).getExtra());
    }
}
