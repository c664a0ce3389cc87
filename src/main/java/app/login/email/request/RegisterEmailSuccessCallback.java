/*
 * Handles the API reply to an email registration request. On success it toasts the send-code
 * string, ends loading, finishes the registration activity and starts ForgetEmailPwdActivity from
 * it. On error it only ends loading.
 */
package app.login.email.request;

import com.gartevia.show.R;
import com.gartevia.show.ui.login.email.ForgetEmailPwdActivity;
import com.gartevia.show.ui.login.email.RegisterEmailActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONObject;

public class RegisterEmailSuccessCallback implements ApiCallback {
    public final RegisterEmailActivity activity;

    public RegisterEmailSuccessCallback(RegisterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        String text = activity.context.getString(R.string.send_code);
        ToastHelper.showToast(text);
        activity.dismissLoading();
        // The registration screen is finished before the next one starts, so back navigation from
        // the new screen does not return to it.
        activity.finish();
        activity.startActivityByClass(ForgetEmailPwdActivity.class);
    }

    @Override
    public void onError(int code, String data) {
        activity.dismissLoading();
    }
}
