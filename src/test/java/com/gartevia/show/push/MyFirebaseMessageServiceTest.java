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

import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LiveVideoPageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: a push with data and a notification part posts a notification; tapping it opens the anchor's live room. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageServiceTest {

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
    }
}
