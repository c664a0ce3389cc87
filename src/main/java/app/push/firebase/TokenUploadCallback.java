/*
 * Logs the result of the FCM token upload and stores the token under "fcm_token" only on success,
 * so later completions treat it as unchanged. The LoadingUtil argument is not kept.
 */
package app.push.firebase;

import app.net.ApiCallback;
import app.util.LogUtil;
import app.util.SpUtil;

import org.json.JSONObject;

public class TokenUploadCallback implements ApiCallback {

    public final String token;

    public TokenUploadCallback(LoadingUtil loadingUtil, String fcmToken) {
        this.token = fcmToken;
    }


    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.log("sendTokenToService","上传失败");
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        LogUtil.log("sendTokenToService","上传成功");
        SpUtil.put("fcm_token", token);
    }
}
