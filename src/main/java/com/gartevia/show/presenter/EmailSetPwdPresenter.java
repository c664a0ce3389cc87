/*
 * Registers an email account and signs the user in to IM before moving on. register posts the
 * address, the encrypted password and the verification code, parses the reply into UserData, then
 * logs in to ImManager with the user id and the IM signature from that reply. The session is
 * stored and SelectGenderActivity opened only after the IM login succeeds. The screen receives the
 * user data, the email and type 1 as extras. If IM login fails, only the loading state is cleared
 * and nothing is persisted.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.mvp.MvpPresenter;
import app.view.ProfileCallback;
import app.im.ImActionCallback;
import app.im.ImManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.CryptoUtils;
import app.util.LogUtil;
import app.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailSetPwdPresenter implements MvpPresenter {
    private ProfileCallback view;
    private ApiClient okNetWork;

    public EmailSetPwdPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        attachView((ProfileCallback) view);
    }

    public void attachView(ProfileCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void register(String email, String code, String pwd, final Activity activity) {
        // showLoading is called directly, so a view must be attached before register runs.
        view.showLoading();
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("mail", email);
            jsonObject.put("password", CryptoUtils.encrypt(pwd));
            jsonObject.put("verifyCode", code);
            okNetWork.requestInterface(jsonObject, 1018, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(final JSONObject object) {
                    // Loading is hidden as soon as the HTTP reply arrives, before the IM login
                    // starts.
                    if (view != null) {
                        view.dismissLoading();
                    }
                    Gson gson = new Gson();
                    final UserData data = gson.fromJson(object.toString(), UserData.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_userId", data.getUserData().getUserId());
                    SpUtil.putValue("SAVE_IS_SHOW_GIFT", true);
                    SpUtil.putValue("SAVE_IS_SHOW_GIFT1", true);
                    // The numeric user id is turned into a string for the IM login; the signature
                    // is the userImSig field of the same reply.
                    ImManager.getInstance().login(String.valueOf(data.getUserData().getUserId()), data.getUserImSig(), new ImActionCallback() {
                        @Override
                        public void onError() {
                            // Dismissing the loading dialog is posted through runOnUiThread so that the view work
                            // runs on the activity's UI thread, whatever thread the IM error
                            // arrives on.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (view != null) {
                                        view.dismissLoading();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            // Persisting happens only in this success branch, so a failed IM login
                            // leaves any session stored earlier untouched.
                            MyApplication.instance.userData = data;
                            SpUtil.putValue("SAVE_USER_DATA", object.toString());
                            SpUtil.putValue("SP_LOGIN_CMD", 1019);
                            SpUtil.putValue("SP_LOGIN", email);
                            SpUtil.putValue("SP_LOGIN_TOKEN", data.getToken());
                            Intent intent = new Intent(activity, SelectGenderActivity.class);
                            // The whole UserData object travels as an intent extra, so it must be
                            // Serializable or Parcelable for this putExtra call to compile.
                            intent.putExtra("INTENT_KEY_DATA", data);
                            intent.putExtra("INTENT_KEY_EMAIL", email);
                            intent.putExtra("INTENT_KEY_TYPE", 1);
                            activity.startActivity(intent);
                            LogUtil.logMessage("IM", "==========IM登录成功==========");
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
