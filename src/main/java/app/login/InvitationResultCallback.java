/*
 * Finishes the invitation-code step after the server accepts it. On error only the loading
 * indicator is hidden. On success the view is closed, the chosen sex is written into the app's
 * user data, every activity in the stack is finished, and a main screen is opened that depends on
 * that sex.
 */
package app.login;

import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.InvitationCodeActivity;

import app.net.ApiCallback;
import app.util.ActivityStack;

import java.util.HashMap;

import org.json.JSONObject;

public class InvitationResultCallback implements ApiCallback {
    public final InvitationCodeActivity activity;
    public final int userSex;

    public InvitationResultCallback(InvitationCodeActivity activity, int userSex) {
        this.activity = activity;
        this.userSex = userSex;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.closeView();
        UserData userData = MyApplication.instance.getUserData();

        userData.getUserData().setSex(userSex);

        // The user data object is assigned back to the application after the sex is changed, so
        // later reads see the update.
        MyApplication.instance.userData = userData;

        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("af_userId", userData.getUserData().getUserId());

        // The stack is cleared before the next screen starts, so the back button cannot return to
        // the login flow.
        ActivityStack.getInstance().finishAll();

        // Sex 1 opens MainActivity; any other value opens GirlMainActivity.
        if (userSex == 1) {
            activity.startActivityByClass(MainActivity.class);
        } else {
            activity.startActivityByClass(GirlMainActivity.class);
        }
    }
}
