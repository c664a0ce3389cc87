package com.gartevia.show.ui.girl;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import app.im.IMMessageManager;
import app.im.listener.MessageCallback;
import app.net.ApiHost;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.bean.UserData;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The anchor's mass message (a typed text, an image picked in the gallery) goes over the IM to each man picked and the backend is told who got it. */
@RunWith(RobolectricTestRunner.class)
public class SendGroupActivityTest {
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
    public void aTypedTextWithAPickedImageReachesEachPickedMan() throws Exception {
        SignedIn.init();
        UserData anchor = SignedIn.signUp(server, "eva@mail.example", 0, 0);
        int anchorId = anchor.getUserData().getUserId();
        List<Integer> men = new ArrayList<>();
        for (String mail : new String[]{"max@mail.example", "tom@mail.example"}) {
            men.add(SignedIn.signUp(server, mail, 1, 100).getUserData().getUserId());
            SignedIn.request(new JSONObject().put("type", 3).put("userIdTo", anchorId).put("gold", 10), 7001);
        }
        MyApplication.instance.userData = anchor;
        V2TIMManager.getInstance().login(String.valueOf(anchorId), anchor.getUserImSig(), null);

        SendGroupActivity screen = Robolectric.buildActivity(SendGroupActivity.class).setup().get();
        await(() -> screen.adapter != null);
        assertEquals(2, screen.adapter.getItemCount());
        ((EditText) screen.findViewById(R.id.ed_message)).setText("Come and see me live");
        screen.findViewById(R.id.lin_selectPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iamgechose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/eva.png")));
        assertEquals("/sdcard/eva.png", screen.url);
        screen.findViewById(R.id.btu_selectAll).performClick();
        screen.findViewById(R.id.btu_send).performClick();
        await(() -> screen.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(screen.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        for (int manId : men) {
            List<MessageInfo> sent = new ArrayList<>();
            IMMessageManager.getInstance().loadHistory(null, String.valueOf(manId), new MessageCallback() {
                @Override
                public void onMessagesLoaded(List<MessageInfo> messages) {
                    sent.addAll(messages);
                }

                @Override
                public void onLoadFailed(int code, String desc) {
                }
            });
            await(() -> !sent.isEmpty());
            assertEquals(1, sent.size());
            assertEquals("Come and see me live", sent.get(0).getTimMessage().getTextElem().getText());
        }
    }
}
