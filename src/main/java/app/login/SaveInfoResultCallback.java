/*
 * Completes profile saving after the server accepts it. On error only the loading indicator is
 * hidden. On success the local user data gets the entered nickname, sex 0 and auth state 2, and
 * then the IM login starts with the user ID and IM signature. SaveInfoImListener handles the next
 * step and is given the same user data.
 */
package app.login;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.login.SaveInformationActivity;

import app.im.ImManager;
import app.net.ApiCallback;
import app.push.firebase.LoadingUtil;
import app.util.LogUtil;

import org.json.JSONObject;

public class SaveInfoResultCallback implements ApiCallback {
    public final SaveInformationActivity activity;
    public final String nickname;

    public SaveInfoResultCallback(SaveInformationActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Loading is not dismissed on this path; the process continues in the IM login callback.
        LoadingUtil.init();
        MyApplication.instance.getUserDataBean().setNick(nickname);
        MyApplication.instance.getUserDataBean().setSex(0);
        MyApplication.instance.getUserDataBean().setIsAuth(2);
        UserData userData = MyApplication.instance.getUserData();
        LogUtil.log("loginIm", String.valueOf(userData.getUserData().getUserId()));
        // The numeric user ID is turned into a string because the IM login takes a string ID.
        ImManager.getInstance().login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(), new SaveInfoImListener(activity, userData));
    }
}
