/*
 * Handles the API reply to an email registration request; a failed request only ends the
 * activity's loading indicator, and a successful reply does nothing here.
 */
package app.login.email.request;

import com.gartevia.show.ui.login.email.RegisterEmailActivity;

import app.net.ApiCallback;

import org.json.JSONObject;

public class RegisterEmailErrorCallback implements ApiCallback {
    public final RegisterEmailActivity activity;

    public RegisterEmailErrorCallback(RegisterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {}

    @Override
    public void onError(int code, String data) {
        activity.dismissLoading();
    }
}
