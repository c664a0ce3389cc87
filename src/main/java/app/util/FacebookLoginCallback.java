package app.util;

import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback {
    public final CallbackManagerHolder.LoginCallback listener;

    public FacebookLoginCallback(CallbackManagerHolder holder, CallbackManagerHolder.LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        LoginResult result = (LoginResult) o;
        if (result != null) {
            if (this.listener != null) {
                String userId = result.getAccessToken().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    listener.loginResult(null, null, userId, null);
                    LogUtil.log("initFace", "OnSuccess");
                }
            }

        }
    }

    @Override
    public void onCancel() {
        if (this.listener != null) {
            this.listener.onCancel();
            LogUtil.log("initFace", "onCancel");
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (this.listener != null) {
            this.listener.onError(error);
            LogUtil.log("initFace", "onError" + error.getMessage());
        }

    }
}
