/*
 * Saves a newly uploaded FCM token under "fcm_token" once the server call succeeds. The service
 * argument is not kept, and an error leaves the stored token unchanged.
 */
package app.push.firebase;

import com.gartevia.show.push.MyFirebaseMessageService;

import app.net.ApiCallback;
import app.util.SpUtil;

import org.json.JSONObject;

public class FcmTokenSaveCallback implements ApiCallback {

    public final String token;

    public FcmTokenSaveCallback(MyFirebaseMessageService myFirebaseMessageService, String fcmToken) {
        this.token = fcmToken;
    }


    @Override
    public void onSuccess(JSONObject jsonObject) {
        SpUtil.put("fcm_token", token);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
