/*
 * Drives app start: it calls the init endpoint, stores the returned key and init data, then picks
 * an auto-login path from the command saved in SpUtil. A saved command of 0 means nothing was
 * saved and is reported through onMuteChanged(true). Command 1002 runs the token login with the
 * saved type and token, and any other value runs the account or phone login. Each login path
 * decodes a UserData; when isAuth is 2 it logs into IM and opens the main screen by sex, otherwise
 * it opens gender selection. A login error opens LoginSwitchActivity. Each step appends a
 * timestamped line to stringBuffer and shows it in tv, so setText must be called before
 * initNetWork.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ishumei.smantifraud.SmAntiFraud;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.LoginSwitchActivity;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.util.AppUtils;
import app.mvp.MvpPresenter;
import app.view.MuteStateCallback;
import app.im.ImManager;
import app.im.ImActionCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;
import app.push.firebase.LoadingUtil;
import app.util.DebugLog;
import app.util.LogUtil;
import app.util.SpUtil;
import app.show.core.util.SessionState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPresenter implements MvpPresenter {
    private MuteStateCallback view;
    /**
     * Target for the progress log, set by setText. It is hidden there yet still updated at each
     * step.
     */
    private TextView tv;
    /**
     * Accumulates log lines over the whole start sequence; nothing in this class clears it.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private Activity activity;
    private ApiClient okNetWork = new ApiClient();

    @Override
    public void attachView(Object view) {
        attachView((MuteStateCallback) view);
    }

    @Override
    public void detachView() {
        // tv is cleared together with view. Callbacks that write to tv check view first, and that
        // check also protects tv.
        activity = null;
        view = null;
        tv = null;
    }

    public void attachView(MuteStateCallback view) {
        this.view = view;
    }

    public void initNetWork(Activity activity) {
        view.showLoading();
        this.activity = activity;
        stringBuffer.append(AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis()) + "\n APP打开调用初始化接口\n");
        tv.setText(stringBuffer.toString());
        DebugLog.log("APP打开调用初始化接口");
        // The init call goes through sendRequest with an explicit endpoint, an empty JSON body and
        // command 1000, instead of through requestInterface.
        okNetWork.sendRequest(ApiHost.of("https://api.live.example") + "/api/v1/a19/init", new JSONObject(), 1000, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (view != null) {
                    view.dismissLoading();
                    // Init failure reports false; success with no saved login reports true.
                    view.onMuteChanged(false);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (view == null) return;
                stringBuffer.append(
                        AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis()) + "\n调用初始化接口成功\n");
                tv.setText(stringBuffer.toString());
                DebugLog.log("调用初始化接口成功");
                // The key id and value go into static MyApplication fields, and the raw response
                // is persisted under SAVE_INIT_DATA.
                InitBean bean = new Gson().fromJson(String.valueOf(response), InitBean.class);
                MyApplication.keyId = bean.getKey().getId();
                MyApplication.keySecret = bean.getKey().getValue();
                MyApplication.instance.initBean = bean;
                SpUtil.put("SAVE_INIT_DATA", response.toString());
                // SpUtil.get returns an Object cast to int, defaulting to 0. For example,
                // SelectCountryPresenter stores 1019 for loginType 1, which leads to login(), and
                // 1002 for types 5 and 3, which leads to the token route.
                int type = (int) SpUtil.get("SP_LOGIN_CMD", 0);
                if (type == 0) {
                    view.dismissLoading();
                    view.onMuteChanged(true);
                } else {
                    if (type == 1002) {
                        int loginType = (int) SpUtil.get("SP_LOGIN_TYPE", 0);
                        String token = (String) SpUtil.get("SP_LOGIN_TOKEN", "");
                        facebookAndGoogleRegister(token, loginType, activity);

                    } else {
                        login(activity);
                    }
                }
            }
        });
    }

    private void facebookAndGoogleRegister(String token, int loginType, Activity activity) {
        stringBuffer.append(AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis())
                + "\n开始调用google或者Facebook自动登录\n");
        tv.setText(stringBuffer.toString());
        DebugLog.log("开始调用google或者Facebook自动登录");
        // showLoading is called again because this path can follow initNetWork's own loading call.
        view.showLoading();
        JSONObject params = new JSONObject();
        try {
            // The saved login type and token are sent as type and unionId.
            params.put("type", loginType);
            params.put("unionId", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 1002, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                // LoginSwitchActivity is opened even if the view has detached; the loading
                // indicator is dismissed only while a view is attached.
                activity.startActivity(new Intent(activity, LoginSwitchActivity.class));
                if (view == null) return;
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                DebugLog.log("google或者Facebook自动登录成功,开始IM登录");
                UserData userData = new Gson().fromJson(response.toString(), UserData.class);
                // isAuth 2 re-saves the same keys SelectCountryPresenter writes and proceeds to IM
                // login. Any other value sets two gift flags and routes to gender selection.
                if (userData.getUserData().getIsAuth() == 2) {
                    //保存google或Facebook的登录标识，登陆cmd和token值
                    SpUtil.put("SP_LOGIN_CMD", 1002);
                    SpUtil.put("SP_LOGIN_TOKEN", token);
                    SpUtil.put("SP_LOGIN_TYPE", loginType);
                    HashMap<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_userId", userData.getUserData().getUserId());

                    /***
                     * IM登录
                     */
                    loginIm(activity, userData);
                } else {
                    SpUtil.put("SAVE_IS_SHOW_GIFT", true);
                    SpUtil.put("SAVE_IS_SHOW_GIFT1", true);
                    HashMap<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_userId", userData.getUserData().getUserId());

                    saveInformation(activity);
                }
            }
        });
    }


    /***
     * 登陆接口
     */
    private void login(Activity activity) {
        // Command 1019 sends account and token; 1001 sends phone, token and nationCode; any other
        // value sends empty params.
        int cmd = (int) SpUtil.get("SP_LOGIN_CMD", 0);
        stringBuffer.append(AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis())
                + "\n开始调用邮箱手机号自动登录\n");
        tv.setText(stringBuffer.toString());
        DebugLog.log("开始调用邮箱手机号自动登录");
        JSONObject params = new JSONObject();
        try {
            if (cmd == 1019) {
                params.put("account", SpUtil.get("SP_LOGIN", ""));
                params.put("token", SpUtil.get("SP_LOGIN_TOKEN", ""));
            } else if (cmd == 1001) {
                params.put("phone", SpUtil.get("SP_LOGIN", ""));
                params.put("token", SpUtil.get("SP_LOGIN_TOKEN", ""));
                params.put("nationCode", SpUtil.get("SP_LOGIN_NATION", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(params, 1003, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                activity.startActivity(new Intent(activity, LoginSwitchActivity.class));
                DebugLog.log("邮箱手机号自动登录失败");
                if (StartPresenter.this.view == null) return;
                StartPresenter.this.view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (view == null) return;
                stringBuffer.append(AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis())
                        + "\n邮箱手机号自动登录成功,开始登录IM\n");
                tv.setText(stringBuffer.toString());
                DebugLog.log("邮箱手机号自动登录成功,开始登录IM");
                UserData userData = new Gson().fromJson(response.toString(), UserData.class);
                // Both the in-memory user data and the persisted SAVE_USER_DATA are replaced
                // before branching, so either branch sees the new data.
                MyApplication.instance.userData = userData;
                //重新写入新的用户信息
                SpUtil.put("SAVE_USER_DATA", response.toString());
                if (userData.getUserData().getIsAuth() == 2) {
                    loginIm(activity, userData);
                } else {
                    saveInformation(activity);
                }
            }
        });
    }

    /***
     * IM登录接口
     */
    private void loginIm(Activity activity, UserData userData) {
        LogUtil.d("loginIm", String.valueOf(userData.getUserData().getUserId()));
        // IM login uses the user id as a string and the signature from the login response.
        ImManager.getInstance().login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(),
                new ImActionCallback() {
                    @Override
                    public void onError() {
                        // Error handling is posted to the UI thread with runOnUiThread before it
                        // touches the view.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view == null) return;
                                view.dismissLoading();
                                view.showToast("Login Im Error");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        if (StartPresenter.this.view == null) return;
                        StartPresenter.this.view.dismissLoading();
                        // Firebase and LoadingUtil are initialized only after IM login succeeds.
                        FirebaseApp.initializeApp(activity);
                        LoadingUtil.init();
                        stringBuffer.append(
                                AppUtils.formatDate("MM-dd hh:mm:ss SSS", System.currentTimeMillis()) + "\nIM登录成功,点击后进入主页面\n");
                        tv.setText(stringBuffer.toString());
                        // Sex 1 opens MainActivity, otherwise GirlMainActivity. The start intent's
                        // extras, if any, are copied across so data delivered to the start screen
                        // reaches the main screen.
                        if (userData.getUserData().getSex() == 1) {
                            SessionState.getInstance().reset();
                            Bundle extras = activity.getIntent().getExtras();
                            Intent intent = new Intent(activity, MainActivity.class);
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            activity.startActivity(intent);
                        } else {
                            SessionState.getInstance().reset();
                            Bundle extras = activity.getIntent().getExtras();
                            Intent intent = new Intent(activity, GirlMainActivity.class);
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            activity.startActivity(intent);
                        }
                        LogUtil.d("IM", "==========IM登录成功==========");
                    }
                });
    }

    /**
     * Sends no request; it only dismisses loading and opens SelectGenderActivity to collect the
     * missing profile.
     */
    private void saveInformation(Activity activity) {
        if (view != null) {
            view.dismissLoading();
        }
        activity.startActivity(new Intent(activity, SelectGenderActivity.class));
    }

    public void registerSM() {
        SmAntiFraud.registerServerIdCallback(null);
    }

    /**
     * Hides the view at once while keeping the reference that later steps write to. Must run
     * before initNetWork, which writes to tv immediately.
     */
    public void setText(TextView tv) {
        this.tv = tv;
        tv.setVisibility(View.GONE);
    }

}
