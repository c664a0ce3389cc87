// Stand-in for Firebase (FirebaseApp, analytics, messaging; messaging is not served and analytics needs Play services): events are logged locally, no push service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push receiving service; with no push service here, onMessageReceived is only called by code. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
