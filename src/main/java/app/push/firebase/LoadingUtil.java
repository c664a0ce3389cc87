package app.push.firebase;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The FCM token path: after the IM login the app asks Firebase for this device's push token, and
 * FcmTokenCompleteListener uploads it (2025) when it differs from the one saved.
 */
public class LoadingUtil {
    public static final LoadingUtil instance = new LoadingUtil();

    public static void init() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCompleteListener(instance));
    }
}
