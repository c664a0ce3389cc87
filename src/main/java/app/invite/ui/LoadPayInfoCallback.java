/*
 * Fills the pay info screen from the server. The returned real name, mobile and email are cached
 * per user in SpUtil, the saved flag is set, and the three values are copied into the edit fields.
 * The loading indicator is hidden on success, on a parse failure and on error alike.
 */
package app.invite.ui;

import com.gartevia.show.ui.setting.SavePayInfoActivity;

import app.net.ApiCallback;
import app.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadPayInfoCallback implements ApiCallback {
    public final SavePayInfoActivity activity;

    public LoadPayInfoCallback(SavePayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            // getString throws if any of the three keys is missing, which skips all the caching
            // and field updates below. The loading indicator is still dismissed after the catch.
            String saveName = data.getString("realName");
            String savePhone = data.getString("mobile");
            String saveEmail = data.getString("email");
            SpUtil.putForUser(this.activity.userIdKey,"SAVE_NAME", saveName);
            SpUtil.putForUser(this.activity.userIdKey,"SAVE_PHONE", savePhone);
            SpUtil.putForUser(this.activity.userIdKey, "SAVE_EMAIL", saveEmail);
            SpUtil.putForUser(this.activity.userIdKey,"IS_SAVE_INFO", true);
            activity.emailEdit.setText(saveEmail);
            activity.nameEdit.setText(saveName);
            activity.phoneEdit.setText(savePhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.dismissLoading();
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }
}
