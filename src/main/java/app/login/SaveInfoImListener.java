/*
 * Runs after the IM login started from the save-information screen. On success it hides loading,
 * re-initialises the loading helper, clears the activity stack and opens the main screen matching
 * the user's sex. On failure it hides loading and shows a toast.
 */
package app.login;

import com.gartevia.show.MainActivity;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.SaveInformationActivity;

import app.im.ImActionCallback;
import app.push.firebase.LoadingUtil;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.ToastHelper;

public class SaveInfoImListener implements ImActionCallback {
    public final SaveInformationActivity activity;
    public final UserData userData;

    public SaveInfoImListener(SaveInformationActivity activity, UserData data) {
        this.activity = activity;
        userData = data;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        LoadingUtil.init();

        // Sex 1 opens MainActivity; any other value opens GirlMainActivity. Both branches clear
        // the activity stack: the first before starting the new screen, the second after it.
        if (userData.getUserData().getSex() == 1) {
            //转到男性主页
            ActivityStack.getInstance().finishAll();
            activity.startActivityByClass(MainActivity.class);

        } else {
            //转到女性主页
            activity.startActivityByClass(GirlMainActivity.class);
            ActivityStack.getInstance().finishAll();

        }
        LogUtil.log("IM", "==========IM登录成功==========");
    }

    @Override
    public void onError() {
        // Loading is hidden here too, so the screen does not stay blocked when the IM login fails.
        activity.dismissLoading();
        ToastHelper.showShortToast("Login Im Error");
    }
}
