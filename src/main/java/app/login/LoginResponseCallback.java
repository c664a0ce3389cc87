/*
 * Handles the server's reply to saving the chosen gender. On success it writes the gender, the
 * task flag and an auth state of 2 into the shared user data, then logs into IM with the user id
 * and signature. GenderImListener finishes the flow. On error it only hides loading.
 */
package app.login;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.im.ImManager;
import app.net.ApiCallback;
import app.util.LogUtil;

import org.json.JSONObject;

public class LoginResponseCallback implements ApiCallback {

    public final SelectGenderActivity activity;

    public LoginResponseCallback(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        //设置保存成功后的性别
        MyApplication.instance.getUserDataBean().setSex(activity.genderIndex);
        // optInt gives 0 when isShowTask is absent from the reply.
        MyApplication.instance.getUserData().setIsShowTask(data.optInt("isShowTask"));

        MyApplication.instance.getUserDataBean().setIsAuth(2);

        UserData userData = MyApplication.instance.getUserData();
        LogUtil.log("loginIm", String.valueOf(userData.getUserData().getUserId()));
        // Loading stays visible until the IM login answers, because on this path only
        // GenderImListener dismisses it.
        ImManager.getInstance().login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(),
                new GenderImListener(activity, userData));
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
    }
}
