/*
 * Reports the result of a follow request. On success it hides the follow control, and on failure
 * it shows the server's code and message in a long toast.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.R;

import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiCallback;
import app.util.ToastHelper;

public class FollowCallback implements ApiCallback {
    public final PositionedDialog dialog;
    public FollowCallback(PositionedDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(JSONObject responseBody) {
        // LiveLabelDialog layouts use ll_follow and every other dialog uses lin_follow; INVISIBLE
        // keeps the space the control took.
        dialog.findViewById(dialog instanceof LiveLabelDialog ? R.id.ll_follow : R.id.lin_follow).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 404 with message "x" shows as "[404]x".
        ToastHelper.showLongToast("[" + code + "]" + msg);
    }
}
