package com.gartevia.show.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.net.ApiHost;
import app.push.firebase.FcmTokenCompleteListener;
import app.push.firebase.LoadingUtil;
import app.util.SpUtil;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A push with data and a notification part posts a notification; tapping it opens that push's live room; a new token is uploaded, and one whose upload fails is not kept. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageServiceTest {

    @Test
    public void aNewTokenIsUploadedAndRemembered() throws Exception {
        BackendServer server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        try {
            SignedIn.init();
            SignedIn.signUp(server, "tom@mail.example", 1, 0);
            Robolectric.setupService(MyFirebaseMessageService.class).onNewToken("token-1");
            for (long end = System.currentTimeMillis() + 10_000; SpUtil.getValue("fcm_token", "").equals("") && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("token-1", SpUtil.getValue("fcm_token", ""));
        } finally {
            ApiHost.address = "";
            server.stop();
        }
    }

    @Test
    public void aTokenWhoseUploadFailsIsNotRemembered() throws Exception {
        BackendServer server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
        try {
            SignedIn.init();
            SignedIn.signUp(server, "tom@mail.example", 1, 0);
            server.stop(); // the upload (2025) fails
            new FcmTokenCompleteListener(LoadingUtil.instance).onComplete(Task.forResult("token-2"));
            SignedIn.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("", SpUtil.getValue("fcm_token", ""));
        } finally {
            ApiHost.address = "";
        }
    }

    @Test
    public void pushPostsANotificationWhoseTapOpensTheAnchorsLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.example")
                .addData("handleType", "3").addData("anchorId", "42")
                .addData("gcm.notification.title", "Live now").addData("gcm.notification.body", "Mia is live")
                .build();
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals("Live now", shadowOf(notification).getContentTitle().toString());
        assertEquals("Mia is live", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", started);
        assertEquals(LiveVideoPageActivity.class.getName(), started.getComponent().getClassName());
        LiveList2Bean[] list = new Gson().fromJson(started.getStringExtra("data"), LiveList2Bean[].class);
        assertEquals(42, list[0].getUserId());

        // a second push, for another room: its tap opens that room
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("handleType", "3").addData("anchorId", "43").addData("gcm.notification.title", "Live now").build());
        shadowOf(manager).getNotification(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(43, new Gson().fromJson(shadowOf(app).getNextStartedActivity().getStringExtra("data"), LiveList2Bean[].class)[0].getUserId());
    }
}
