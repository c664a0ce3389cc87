/*
 * Logs a user in by email. loginEmail sends the address and the encrypted password to the server
 * with request code 1019, maps the JSON reply onto UserData, then logs into the IM service with
 * the returned user id and IM signature. Only after the IM login succeeds does it store the
 * session in MyApplication and SpUtil and start the next screen, chosen by getIsInfo() and the
 * user's sex. The attached SeatCallback view shows and hides loading, and detachView clears it, so
 * the callbacks check it for null; loginEmail itself calls view.showLoading() without a check, so
 * attachView must come first.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.LoginSwitchActivity;
import com.gartevia.show.ui.login.SelectCountryActivity;

import app.mvp.MvpPresenter;
import app.view.SeatCallback;
import app.im.ImManager;
import app.im.ImActionCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.CryptoUtils;
import app.push.firebase.LoadingUtil;
import app.util.DebugLog;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ActivityStack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEmailPresenter implements MvpPresenter {
    private SeatCallback view;
    /**
     * One client per presenter; every request from this class goes through it.
     */
    private ApiClient okNetWork = new ApiClient();


    @Override
    public void attachView(Object view) {
        // Casts and delegates to the typed overload; a view of any other type throws
        // ClassCastException.
        this.attachView((SeatCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * 邮箱登录
     */
    public void loginEmail(String email, String pwd, Activity activity) {
        DebugLog.log("邮箱登录开始");
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request below is still sent with whatever fields
        // were already set.
        try {
            jsonObject.put("mail", email);
            // The password goes into the body only in the form CryptoUtils.encrypt returns.
            jsonObject.put("password", CryptoUtils.encrypt(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoading();
        // The same request code 1019 is saved as SP_LOGIN_CMD once the IM login succeeds.
        okNetWork.requestInterface(jsonObject, 1019, new ApiCallback() {
            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                DebugLog.log("邮箱登录成功,开始登录IM");
                Gson gson = new Gson();
                // The whole reply is mapped onto UserData; the raw JSON string is also kept for
                // saving under SAVE_USER_DATA.
                UserData userData = gson.fromJson(data.toString(), UserData.class);
                ImManager.getInstance()
                        .login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(), new ImActionCallback() {
                            @Override
                            public void onSuccess() {
                                DebugLog.log("邮箱登录成功,IM登录成功,开始进入主页面");
                                V2TIMManager.getInstance().getLoginUser();
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("af_userId", userData.getUserData().getUserId());
                                // Session state is written only after both the server and the IM
                                // login succeed, so an IM failure leaves previously saved values
                                // as they were.
                                MyApplication.instance.userData = userData;
                                SpUtil.put("SAVE_USER_DATA", data.toString());
                                SpUtil.put("SP_LOGIN_CMD", 1019);
                                SpUtil.put("SP_LOGIN", email);
                                SpUtil.put("SP_LOGIN_TOKEN", userData.getToken());
                                LoadingUtil.init();
                                // A getIsInfo() of 2 opens SelectCountryActivity with the user
                                // data, email, type 1 and sex as extras; this branch neither
                                // closes the view nor dismisses loading.
                                if (userData.getIsInfo() == 2) {
                                    Intent intent = new Intent(activity, SelectCountryActivity.class);
                                    // This putExtra overload compiles only because UserData is
                                    // Serializable or Parcelable.
                                    intent.putExtra("INTENT_KEY_DATA", userData);
                                    intent.putExtra("INTENT_KEY_EMAIL", email);
                                    intent.putExtra("INTENT_KEY_TYPE", 1);
                                    intent.putExtra("INTENT_KEY_SEX", userData.getUserData().getSex());
                                    activity.startActivity(intent);
                                } else {
                                    // Sex 1 opens MainActivity; any other value opens
                                    // GirlMainActivity.
                                    if (userData.getUserData().getSex() == 1) {
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        activity.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(activity, GirlMainActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    // The main screen is already started; if the view was detached
                                    // meanwhile, closing it and finishing LoginSwitchActivity are
                                    // skipped.
                                    if (view == null) {
                                        return;
                                    }
                                    view.closeView();
                                    view.dismissLoading();
                                    // Also finishes the LoginSwitchActivity instance that
                                    // ActivityStack tracks, not only this view's screen.
                                    ActivityStack.getInstance().finishActivity(LoginSwitchActivity.class);
                                    LogUtil.log("IM", "==========IM登录成功==========");
                                }
                            }

                            @Override
                            public void onError() {
                                DebugLog.log("邮箱登录成功,IM登录失败");
                                if (view != null && activity != null) {
                                    // The dismissal is posted to the UI thread because the IM
                                    // callback's thread is not guaranteed to be it.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.dismissLoading();
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Typed overload that both attach paths end in; stores the view every callback reports to.
     */
    public void attachView(SeatCallback view) {
        this.view = view;
    }
}
