/*
 * Logs the user out when the dialog button is pressed. It starts the Tencent IM SDK logout,
 * passing an ImActionCallback wrapped in ImResultCallback. All local cleanup sits in that
 * callback's onSuccess: Facebook sign-out for third-party logins, quitting the socket client,
 * resetting the stored login and notification values, finishing all activities, destroying the
 * Zego engine and opening StartActivity.
 */
package app.ui.setting.set;

import android.content.DialogInterface;

import com.facebook.login.LoginManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.ui.login.StartActivity;
import com.gartevia.show.ui.setting.set.SettingActivity;

import app.im.ImActionCallback;
import app.im.ImManager;
import app.im.ImResultCallback;
import app.im.socket.ImClient;
import app.zego.ZegoManager;
import app.util.SpUtil;
import app.util.ActivityStack;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ImManager imManager = ImManager.getInstance();
        ImActionCallback callback = new ImActionCallback() {
            @Override
            public void onSuccess() {
                int loginCmd = (int) SpUtil.get("SP_LOGIN_CMD",0);
                if(loginCmd == 1002){//第三方登录
                    LoginManager.getInstance().logOut();
                }
                //断开连接
                ImClient.getInstance().quit();
                SpUtil.put("SP_LOGIN_CMD",0);
                // Unlike LogoutCallback, this path also resets the saved notification value, to an
                // empty string.
                SpUtil.put("SAVE_NOTIFICATION","");
                //关闭所有界面
                ActivityStack.getInstance().finishAll();
                //销毁引擎
                ZegoManager.getInstance().destroyEngine();
                activity.startActivityByClass(StartActivity.class);
            }

            @Override
            public void onError() {

            }
        };
        V2TIMManager.getInstance().logout(new ImResultCallback(imManager, callback));
    }
}
