/*
 * Takes the Firebase Messaging token fetch result and uploads the token to the server only when it
 * differs from the value saved under "fcm_token". TokenUploadCallback saves the token only after a
 * successful upload. A failed upload therefore leaves the old value in place, and the next
 * completion tries the upload again.
 */
package app.push.firebase;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.net.ApiClient;
import app.util.LogUtil;
import app.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmTokenCompleteListener implements OnCompleteListener<String> {

    public final LoadingUtil callback;

    public FcmTokenCompleteListener(LoadingUtil callback) {
        this.callback = callback;
    }


    @Override
    public void onComplete(final Task<String> task) {
        if (!task.isSuccessful()) {
            LogUtil.log("FirebasePushHelper","isSuccessful");
        } else {
            String fcmToken = task.getResult();
            String lastToken = (String) SpUtil.get("fcm_token", "");
            Log.d("FirebasePushHelper", "lastToken = " + lastToken);
            // 判断当前token是否发生了变化
            if (lastToken.equals(fcmToken)) {
                LogUtil.log("FirebasePushHelper","isTokenSame");
            } else {
                // 将新的token上传到服务器
                JSONObject object = new JSONObject();
                try {
                    object.put("registrationToken", fcmToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON body holds only registrationToken; if the put fails, the request still
                // goes out with an empty object.
                new ApiClient().request(object, 2025, new TokenUploadCallback(callback, fcmToken));
            }
        }
    }
}
