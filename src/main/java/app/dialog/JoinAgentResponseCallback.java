/*
 * Handles the API result of a join request. Any error only hides the loading view. Success hides
 * it and the keyboard, dismisses the dialog, then fires joinedCallback if one was given.
 */
package app.dialog;

import android.app.Activity;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.AppUtils;

public class JoinAgentResponseCallback implements ApiCallback {
    public final JoinAgentDialog dialog;

    public JoinAgentResponseCallback(JoinAgentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String message) {
        dialog.invokeCallback();
    }

    @Override
    public void onSuccess(JSONObject response) {
        dialog.invokeCallback();
        // The cast requires the dialog to have been built with an Activity context.
        AppUtils.hideKeyboardForView((Activity) dialog.context, dialog.agentInput);
        dialog.dismiss();
        ActionCallback callback = dialog.joinedCallback;
        if (callback != null) {
            callback.onAction();
        }
    }
}
