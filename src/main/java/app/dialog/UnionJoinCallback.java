/*
 * Handles the reply to the join-union request. Both paths first hide the dialog's progress.
 * Success then passes the union name to the dialog's listener when one is set, hides the keyboard
 * for agentInput using the dialog's context as an Activity, and dismisses the dialog; an error
 * leaves it open.
 */
package app.dialog;

import android.app.Activity;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.AppUtils;

public class UnionJoinCallback implements ApiCallback {

    public final JoinUnionDialog dialog;

    public final String unionName;

    public UnionJoinCallback(JoinUnionDialog dialog, String unionName) {

        this.dialog = dialog;

        this.unionName = unionName;
    }

    @Override
    public void onSuccess(JSONObject object) {

        dialog.invokeCallback();

        if (dialog.listener != null) {

            dialog.listener.onJoinSuccess(unionName);
        }

        AppUtils.hideKeyboardForView(((Activity) dialog.context), dialog.agentInput);

        dialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {

        dialog.invokeCallback();
    }
}
