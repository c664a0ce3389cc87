/*
 * Network callback for saving contact details. On error it only closes the loading dialog. On
 * success it closes the loading dialog, stores name, phone, email and a saved flag in preferences
 * keyed by the current user id, dismisses the information dialog, and calls its result listener if
 * one is set.
 */
package app.dialog;

import com.gartevia.show.base.MyApplication;

import app.net.ApiCallback;
import app.util.SpUtil;
import app.widget.LoadingDialog;

import org.json.JSONObject;

public class SaveInfoCallback implements ApiCallback {
    public final UserInformationDialog outerDialog;
    public final LoadingDialog loadingDialog;
    public final String name;
    public final String phone;
    public final String email;

    public SaveInfoCallback(UserInformationDialog dialog, LoadingDialog loadingDialog, String name, String phone, String email) {
        this.outerDialog = dialog;
        this.loadingDialog = loadingDialog;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public void onError(int code, String message) {
        this.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.loadingDialog.dismiss();
        // Appending "" turns the id into a string, so 42 becomes "42", which is used as the
        // preference scope.
        String userId = MyApplication.instance.getUserDataBean().getUserId() + "";
        SpUtil.put(userId, "SAVE_NAME", this.name);
        SpUtil.put(userId, "SAVE_PHONE", this.phone);
        SpUtil.put(userId, "SAVE_EMAIL", this.email);
        SpUtil.put(userId, "IS_SAVE_INFO", Boolean.TRUE);
        // The dialog is dismissed before its result listener is notified.
        this.outerDialog.dismiss();
        if (this.outerDialog.resultListener != null) {
            this.outerDialog.resultListener.onAction();
        }
    }
}
