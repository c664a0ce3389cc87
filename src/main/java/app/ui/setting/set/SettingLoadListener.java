/*
 * On the dialog's cancel action, shows the loading indicator and sends request code 2018 with an
 * empty JSON body. The reply goes to LogoutCallback, which hides the indicator on both success and
 * error. onConfirm does nothing.
 */
package app.ui.setting.set;

import com.gartevia.show.ui.setting.set.SettingActivity;

import app.dialog.SimpleActionListener;
import app.net.ApiClient;

import org.json.JSONObject;

public class SettingLoadListener implements SimpleActionListener {
    public final SettingActivity activity;

    public SettingLoadListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        this.activity.showLoading();
        new ApiClient().requestInterface(new JSONObject(), 2018, new LogoutCallback(this.activity));
    }

    public void onConfirm() {
    }
}
