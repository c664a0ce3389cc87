/*
 * Drives phone-number login. sendCode asks the server with request code 1004 to send a
 * verification code, and login submits the phone, that code and the "+"-prefixed country code with
 * request code 1001. On success the reply becomes the app's UserData and is saved to SpUtil; when
 * getIsAuth() returns 2 the user is logged into IM and sent to a main screen by sex, otherwise
 * SelectGenderActivity opens. loadCountryList fetches nations through AppUtils, and the handler
 * hands the first entry to the view as the default choice. login and sendCode call the view before
 * any null check, so attachView must come first.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.mvp.MvpPresenter;
import app.view.NationSelectedCallback;
import app.im.ImManager;
import app.im.ImActionCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.push.firebase.LoadingUtil;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ActivityStack;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhonePresenter implements MvpPresenter {
    private NationSelectedCallback view;
    /**
     * A single client created in the constructor serves login and sendCode.
     */
    private ApiClient okNetWork;


    public LoginPhonePresenter() {
        okNetWork = new ApiClient();
    }


    @Override
    public void attachView(Object view) {
        // Casts and delegates to the typed overload; a view of another type throws
        // ClassCastException.
        this.attachView((NationSelectedCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadCountryList() {
        // The list arrives later through the handler below as a message whose what is 1.
        AppUtils.loadNationList(handler);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so it
     * must be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 carries the nation list; other messages are ignored.
            if (msg.what == 1) {
                ArrayList<NationBean> list = (ArrayList<NationBean>) msg.obj;
                // An empty list or a detached view leaves the current selection unchanged;
                // otherwise the first entry is chosen.
                if (view != null && !list.isEmpty()) {
                    view.onNationSelected(list.get(0));
                }
            }
        }
    };

    /**
     * 登录
     */
    public void login(String inputCode, String password, NationBean bean, Activity activity) {
        // A JSONException while building the body is printed and no request is sent, since every
        // put comes before requestInterface.
        try {
            view.showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", inputCode);
            // The value passed as password is sent in the "code" field.
            jsonObject.put("code", password);
            // A country code of 86 is sent as "+86"; the same string is saved under
            // SP_LOGIN_NATION after success.
            jsonObject.put("nationCode", "+" + bean.getCountryCode());
            okNetWork.requestInterface(jsonObject, 1001, new ApiCallback() {
                @Override
                public void onError(int code, String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                }


                @Override
                public void onSuccess(JSONObject data) {
                    Gson gson = new Gson();
                    UserData userData = gson.fromJson(data.toString(), UserData.class);
                    // Both gift flags are set true on every successful phone login, before any
                    // branch.
                    SpUtil.put("SAVE_IS_SHOW_GIFT", true);
                    SpUtil.put("SAVE_IS_SHOW_GIFT1", true);
                    MyApplication instance = MyApplication.instance;
                    instance.userData = userData;
                    // The selected nation's id is set on the user data bean the application
                    // returns, right after the new UserData is stored.
                    instance.getUserDataBean().setNationId(bean.getId());
                    SpUtil.put("SAVE_USER_DATA", data.toString());
                    SpUtil.put("SP_LOGIN_CMD", 1001);
                    SpUtil.put("SP_LOGIN", inputCode);
                    SpUtil.put("SP_LOGIN_TOKEN", userData.getToken());
                    SpUtil.put("SP_LOGIN_NATION", "+" + bean.getCountryCode());
                    // IM login runs only when getIsAuth() returns 2; any other value opens gender
                    // selection instead.
                    if (userData.getUserData().getIsAuth() == 2) {
                        loginIm(activity, userData);
                    } else {
                        Intent intent = new Intent(activity, SelectGenderActivity.class);
                        activity.startActivity(intent);
                    }
                    LogUtil.log("IM", "==========IM登录成功==========");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs into IM with the user id as text and the IM signature from the login reply, then routes
     * to a main screen.
     */
    private void loginIm(Activity activity, UserData userData) {
        ImManager.getInstance().login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
                // LoadingUtil is initialised on each IM success before any screen is started.
                LoadingUtil.init();

                if (userData.getUserData().getIsAuth() == 2) {

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("af_userId", userData.getUserData().getUserId());
                    if (view != null) {
                        view.dismissLoading();
                    }
                    // Sex 1 opens MainActivity; any other value opens GirlMainActivity.
                    if (userData.getUserData().getSex() == 1) {

                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, GirlMainActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }

                // Runs after startActivity, so the new screen's launch is already requested when
                // the activities ActivityStack tracks are finished.
                ActivityStack.getInstance().finishAll();

                LogUtil.log("IM", "==========IM登录成功==========");
            }

            @Override
            public void onError() {
                // Posted to the UI thread, and the view is re-checked inside because it can be
                // detached before the runnable runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                        view.showToast("Login Im Error");
                    }
                });
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String inputCode, NationBean bean, Context context) {
        // Loading is shown first; both callbacks hide it again when the view is still attached.
        view.showLoading();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", inputCode);
            jsonObject.put("nationCode", "+" + bean.getCountryCode());
            okNetWork.requestInterface(jsonObject, 1004, new ApiCallback() {
                @Override
                public void onError(int code, String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject data) {
                    if (view == null) {
                        return;
                    }
                    // The context is only used to resolve the confirmation string shown before
                    // loading is hidden.
                    view.showToast(context.getString(R.string.send_code));
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Typed overload that stores the view both attach paths end in.
     */
    public void attachView(NationSelectedCallback view) {
        this.view = view;
    }
}
