/*
 * Caches the pay details the user submitted once the server accepts them. The name, phone and
 * email captured at construction are written per user through SpUtil, and the saved flag is set.
 * The reply body is not read, and nothing is cached on error.
 */
package app.invite.ui;

import com.gartevia.show.ui.setting.SavePayInfoActivity;

import app.net.ApiCallback;
import app.util.SpUtil;

import org.json.JSONObject;

public class SavePayInfoCallback implements ApiCallback {
    public final SavePayInfoActivity activity;
    public final String saveName;
    public final String savePhone;
    public final String saveEmail;

    /**
     * The values are held until the reply arrives, so only input the server accepted gets cached.
     */
    public SavePayInfoCallback(SavePayInfoActivity activity, String name, String phone, String email) {
        this.activity = activity;
        this.saveName = name;
        this.savePhone = phone;
        this.saveEmail = email;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.dismissLoading();
        SpUtil.putForUser(activity.userIdKey,"SAVE_NAME", saveName);
        SpUtil.putForUser(activity.userIdKey,"SAVE_PHONE", savePhone);
        SpUtil.putForUser(activity.userIdKey, "SAVE_EMAIL", saveEmail);
        SpUtil.putForUser(activity.userIdKey,"IS_SAVE_INFO", true);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }
}
