/*
 * Runs after the IM login that follows saving the gender. On success it hides loading,
 * re-initialises the loading helper, clears the activity stack and opens the main screen for the
 * saved sex. On failure it hides loading and shows a toast.
 */
package app.login;

import com.gartevia.show.MainActivity;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.im.ImActionCallback;
import app.push.firebase.LoadingUtil;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.ToastHelper;

public class GenderImListener implements ImActionCallback {

    public final SelectGenderActivity activity;
    public final UserData userData;

    public GenderImListener(SelectGenderActivity activity, UserData data) {
        this.activity = activity;
        userData = data;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        LoadingUtil.init();

        // Sex 1 opens MainActivity; any other value opens GirlMainActivity.
        if (userData.getUserData().getSex() == 1) {
            // In this branch the stack is cleared before the new screen is started. The other
            // branch starts its screen first and clears the stack afterwards.
            ActivityStack.getInstance().finishAll();
            activity.startActivityByClass(MainActivity.class);
        } else {
            activity.startActivityByClass(GirlMainActivity.class);
            ActivityStack.getInstance().finishAll();

        }
        LogUtil.log("IM", "==========IM登录成功==========");
    }

    @Override
    public void onError() {
        activity.dismissLoading();
        ToastHelper.showShortToast("Login Im Error");

    }
}
