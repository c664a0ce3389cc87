/*
 * Logout confirmation handler that tears down the session and returns to StartActivity. It closes
 * the dialog and ends the Facebook session when the stored login type is 1002. It quits the IM
 * connection, clears stored login data, and finishes every activity in ActivityStack. It then
 * destroys the ZEGO engine, resets the session flags and drops CallManager's pending handler work
 * before launching the start screen.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.facebook.login.LoginManager;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.StartActivity;

import app.im.socket.ImClient;
import app.zego.CallManager;
import app.zego.ZegoManager;

public class LogoutClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public LogoutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Dismisses the shared ViewUtils.dialog, not the dialog passed in.
        ViewUtils.dialog.dismiss();
        int type = (int) SpUtil.get("SP_LOGIN_CMD", 0);
        if (type == 1002) {
            LoginManager.getInstance().logOut();
        }
        ImClient.getInstance().quit();
        SpUtil.put("SP_LOGIN_CMD", 0);
        SpUtil.put("SP_LOGIN_TOKEN", "");
        SpUtil.put("SAVE_NOTIFICATION", "");
        ActivityStack.getInstance().finishAll();
        ZegoManager.getInstance().destroyEngine();
        MyApplication.kickedOut = 0;
        MyApplication.sessionCode = 0;
        Handler handler = CallManager.getInstance().handler;
        if (handler != null) {
            // A null token removes every pending callback and message, so queued call work cannot
            // run after logout.
            handler.removeCallbacksAndMessages(null);
        }
        Intent mIntent = new Intent(activity, StartActivity.class);
        activity.startActivity(mIntent);
    }
}
