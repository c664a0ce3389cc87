/*
 * Handles the reply to the logout request. On error it only hides the loading indicator. On
 * success it resets the stored login command, finishes all activities, destroys the Zego engine
 * and opens StartActivity.
 */
package app.ui.setting.set;

import com.gartevia.show.ui.login.StartActivity;
import com.gartevia.show.ui.setting.set.SettingActivity;

import app.net.ApiCallback;
import app.zego.ZegoManager;
import app.util.SpUtil;
import app.util.ActivityStack;

import org.json.JSONObject;

public class LogoutCallback implements ApiCallback {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.activity.dismissLoading();
    }
    @Override
    public void onSuccess(JSONObject response) {
        this.activity.dismissLoading();
        // A value of 0 clears the login method; LogoutDialogListener checks this key for 1002 to
        // decide on the Facebook sign-out.
        SpUtil.put("SP_LOGIN_CMD",0);
        //关闭所有界面
        ActivityStack.getInstance().finishAll();
        //销毁引擎
        ZegoManager.getInstance().destroyEngine();
        activity.startActivityByClass(StartActivity.class);
    }
}
