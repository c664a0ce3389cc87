// Stand-in for Firebase (FirebaseApp, analytics, messaging; messaging is not served and analytics needs Play services): events are logged locally, no push service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** No push service can be reached from here: the token request fails. */
    public Task<String> getToken() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
