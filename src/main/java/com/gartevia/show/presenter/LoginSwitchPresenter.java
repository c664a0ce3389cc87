/*
 * Handles Google and Facebook sign-in and turns either result into a server login. googleLogin and
 * facebookLogin start the provider flow; the hosting activity must forward its results to
 * onActivityResult, which sends Google results to handleSignInResult and all others to the
 * Facebook CallbackManager that initFace registered. Both paths end in facebookAndGoogleRegister,
 * which posts the provider account id with type 5 for Google or 4 for Facebook under request code
 * 1002. When getIsAuth() returns 2 the user is logged into IM and sent to a main screen by sex;
 * otherwise SelectGenderActivity opens. loadCountryList looks up the nation whose location id
 * matches a given code.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.mvp.MvpPresenter;
import app.view.TaskCallback;
import app.im.ImManager;
import app.im.ImActionCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.push.firebase.LoadingUtil;
import app.util.FacebookLoginCallback;
import app.util.CallbackManagerHolder;
import app.util.DebugLog;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ActivityStack;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSwitchPresenter implements MvpPresenter {
    private TaskCallback view;
    /**
     * onActivityResult compares against this code to pick out Google results; any other request
     * code goes to the Facebook manager.
     */
    private static int RC_GOOGLE_SIGN_IN = 1001;
    /**
     * Provider profile name and photo, kept between sign-in and the server reply; left empty, they
     * do not override the server's values.
     */
    private String displayName = "";
    private String photo = "";
    private ApiClient okNetWork;
    /**
     * Set by googleLogin and facebookLogin; handleSignInResult needs it because the Google Task
     * carries no activity.
     */
    private Activity activity;
    /**
     * Stored before the nation list loads so the handler can compare against it.
     */
    private int countryCode = 0;
    /**
     * Stays null until an entry with a matching location id arrives.
     */
    private NationBean mNationBean;

    public LoginSwitchPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        // Casts and delegates to the typed overload; a view of another type throws
        // ClassCastException.
        attachView((TaskCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void attachView(TaskCallback view) {
        this.view = view;
    }

    public void loadCountryList(int countryCode) {
        this.countryCode = countryCode;
        // countryCode is set before loading because the handler reads it when the list arrives.
        AppUtils.loadNationList(handler);
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be built on a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ArrayList<NationBean> list = (ArrayList<NationBean>) msg.obj;
                for (NationBean bean : list) {
                    // Matches the decimal text of countryCode, e.g. 86 against "86"; the first
                    // match wins because of the break.
                    if (bean.getBdLocationId().equals(String.valueOf(countryCode))) {
                        mNationBean = bean;
                        break;
                    }
                }
            }
        }
    };

    /**
     * google登录
     */
    public void googleLogin(Activity activity) {
        this.activity = activity;
        // Default sign-in plus the email scope.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back to the activity's onActivityResult under RC_GOOGLE_SIGN_IN and
        // must be passed on to this presenter.
        activity.startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }


    /**
     * facebook登录
     */
    public void facebookLogin(Activity activity) {
        this.activity = activity;
        // NATIVE_WITH_FALLBACK uses the installed Facebook app and falls back to the web dialog.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    /**
     * Must run before facebookLogin: it creates the shared CallbackManager that onActivityResult
     * forwards Facebook results to.
     */
    public void initFace(Activity activity) {
        CallbackManagerHolder holder = CallbackManagerHolder.getInstance();
        CallbackManagerHolder.LoginCallback callback = new CallbackManagerHolder.LoginCallback() {
            @Override
            public void loginResult(String name, String url, final String id, String message) {
                LogUtil.log("Facebook登录", "id=" + id + "-------displayName=" + name);
                displayName = name;
                // A null url keeps whatever photo was stored before.
                if (url != null) {
                    photo = url;
                }
                // Type 4 marks Facebook; uses the activity given to initFace.
                facebookAndGoogleRegister(id, 4, activity);
            }

            // Cancel and error need no cleanup, since no loading is shown until the server request
            // starts.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Exception error) {

            }
        };
        // The assignment stores a new manager in the shared static field on each call before
        // registering the callback on it.
        if ((CallbackManagerHolder.callbackManager = CallbackManager.Factory.create()) != null) {
            LoginManager.getInstance().registerCallback(CallbackManagerHolder.callbackManager, new FacebookLoginCallback(holder, callback));
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without data neither provider is notified; the user stays on the login screen.
        if (data == null) {
            return;
        }
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            CallbackManager mCallbackManager = CallbackManagerHolder.callbackManager;
            if (mCallbackManager != null) {
                // The Facebook SDK parses the result and reports it through FacebookLoginCallback
                // to the callback above.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when Google sign-in failed or was cancelled; the catch
            // shows a toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String id = account.getId();
            String name = account.getDisplayName();
            displayName = name;
            if (account.getPhotoUrl() != null) {
                photo = account.getPhotoUrl().toString();
            }
            // Type 5 marks Google.
            facebookAndGoogleRegister(id, 5, activity);
            LogUtil.log("Google登录", "id=" + id + "-------displayName=" + name);
        } catch (ApiException e) {
            e.printStackTrace();
            if (view != null) {
                view.showToast("Google Login Error");
            }
        }
    }

    /**
     * 调用google或Facebook的自动注册接口
     *
     * @param id 第三方账号返回的id
     */
    public final void facebookAndGoogleRegister(String id, int type, final Activity activity) {
        DebugLog.log("开始调用google或者Facebook自动登录");
        // With no view attached, no request is sent.
        if (view == null) {
            return;
        }
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("unionId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 1002 is saved as SP_LOGIN_CMD only in the getIsAuth() == 2 branch.
        okNetWork.requestInterface(jsonObject, 1002, new ApiCallback() {
            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                DebugLog.log("google或者Facebook自动登录成功,开始IM登录");
                Gson gson = new Gson();
                UserData userData = gson.fromJson(data.toString(), UserData.class);
                // The reply is dropped if the activity or view is gone by the time it arrives.
                if (activity == null || view == null) {
                    return;
                }
                MyApplication.instance.userData = userData;
                SpUtil.put("SAVE_USER_DATA", data.toString());
                // The provider name and photo replace the server values only in memory;
                // SAVE_USER_DATA already holds the raw reply with the server values.
                if (!TextUtils.isEmpty(photo))
                    userData.getUserData().setHeadImg(photo);
                if (!TextUtils.isEmpty(displayName))
                    userData.getUserData().setNick(displayName);
                if (userData.getUserData().getIsAuth() == 2) {
                    SpUtil.put("SP_LOGIN_CMD", 1002);
                    // Here the provider account id is saved under SP_LOGIN_TOKEN together with the
                    // type.
                    SpUtil.put("SP_LOGIN_TOKEN", id);
                    SpUtil.put("SP_LOGIN_TYPE", type);
                    loginIm(activity, userData);
                } else {
                    // The gift flags are set only for users sent to gender selection.
                    SpUtil.put("SAVE_IS_SHOW_GIFT", true);
                    SpUtil.put("SAVE_IS_SHOW_GIFT1", true);
                    saveInformation(activity);
                }
            }
        });
    }

    /**
     * 登录完成之后的跳转
     */
    public void saveInformation(Activity activity) {
        // Hides loading and opens SelectGenderActivity.
        if (view != null) {
            view.dismissLoading();
        }
        Intent intent = new Intent(activity, SelectGenderActivity.class);
        activity.startActivity(intent);
    }

    private void loginIm(Activity activity, UserData userData) {
        ImManager.getInstance().login(String.valueOf(userData.getUserData().getUserId()), userData.getUserImSig(), new ImActionCallback() {
            @Override
            public void onSuccess() {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                // Firebase is initialised with the activity before LoadingUtil.init runs.
                FirebaseApp.initializeApp(activity);
                LoadingUtil.init();
                if (userData.getUserData().getSex() == 1) {
                    // Sex 1 opens MainActivity and any other value GirlMainActivity; tracked
                    // activities are finished before the new screen starts.
                    ActivityStack.getInstance().finishAll();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                } else {
                    ActivityStack.getInstance().finishAll();
                    Intent intent = new Intent(activity, GirlMainActivity.class);
                    activity.startActivity(intent);
                }
                LogUtil.log("IM", "==========IM登录成功==========");
            }

            @Override
            public void onError() {
                // Posted to the UI thread, re-checking the view because it can be detached before
                // the runnable runs.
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

}
