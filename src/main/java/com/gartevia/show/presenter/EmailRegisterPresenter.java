/*
 * Runs an email sign-up flow for a view that shows loading and toasts. sendCode asks the server to
 * send a verification code to an address. login posts the address, the encrypted password and the
 * code; on success it keeps the returned user data in the application object and in SpUtil, then
 * opens SelectGenderActivity. For the saved profile to carry a nation, loadCountryList has to run
 * before saveInformation. That call records the country code and has AppUtils deliver the nation
 * list to the handler, which keeps the matching entry. saveInformation then posts a default
 * profile and, on success, clears the activity stack and opens MainActivity.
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
import com.gartevia.show.ui.login.SelectGenderActivity;

import app.mvp.MvpPresenter;
import app.view.AudienceCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.CryptoUtils;
import app.push.firebase.LoadingUtil;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRegisterPresenter implements MvpPresenter {
    private AudienceCallback view;
    private ApiClient okNetWork;
    /**
     * Stays 0 until loadCountryList is called with a nonzero code, because that method ignores 0.
     */
    private int countryCode = 0;
    /**
     * Stays null until the handler finds a match; saveInformation falls back to a local default
     * when it is null.
     */
    private NationBean mNationBean;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter, so
     * nation-list messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 carries the nation list in obj; any other message is ignored.
            if (msg.what == 1) {
                ArrayList<NationBean> list = (ArrayList<NationBean>) msg.obj;
                for (NationBean nationBean : list) {
                    // The ids are compared as strings, so countryCode 86 matches an entry whose
                    // bdLocationId is "86". The first match wins. If nothing matches, any match
                    // from an earlier call is kept.
                    if (nationBean.getBdLocationId().equals(String.valueOf(countryCode))) {
                        mNationBean = nationBean;
                        break;
                    }
                }
            }
        }
    };

    public EmailRegisterPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        attachView((AudienceCallback) view);
    }

    public void attachView(AudienceCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadCountryList(int countryCode) {
        // Zero loads nothing and leaves both the stored code and any earlier match unchanged.
        if (countryCode == 0) {
            return;
        }
        this.countryCode = countryCode;
        AppUtils.loadNationList(handler);
    }

    public void sendCode(final String email, final Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mail", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view must be attached here, since it is used without a null check; the callbacks do
        // check, because a reply can arrive after detachView.
        view.showLoading();
        okNetWork.requestInterface(jsonObject, 1020, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.dismissLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (view == null) return;
                // The captured context is used only to resolve the confirmation text.
                view.showToast(context.getString(R.string.send_code));
                view.dismissLoading();
            }
        });
    }

    public void login(String email, String code, String pwd, final Activity activity) {
        view.showLoading();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mail", email);
            // Only the CryptoUtils.encrypt output of the password goes into the request body.
            jsonObject.put("password", CryptoUtils.encrypt(pwd));
            jsonObject.put("verifyCode", code);
            okNetWork.requestInterface(jsonObject, 1018, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    // On failure the only step is hiding the loading state; nothing is stored.
                    if (view == null) return;
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(final JSONObject object) {
                    if (view != null) view.dismissLoading();
                    Gson gson = new Gson();
                    // The reply is parsed whole into UserData. Its nested user data must be
                    // present, because its user id is read straight away.
                    UserData data = gson.fromJson(object.toString(), UserData.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_userId", data.getUserData().getUserId());
                    SpUtil.putValue("SAVE_IS_SHOW_GIFT", true);
                    SpUtil.putValue("SAVE_IS_SHOW_GIFT1", true);
                    // The in-memory user data is set first. Then the raw reply JSON, the login
                    // command value 1019, the email and the token are persisted under their SpUtil
                    // keys.
                    MyApplication.instance.userData = data;
                    SpUtil.putValue("SAVE_USER_DATA", object.toString());
                    SpUtil.putValue("SP_LOGIN_CMD", 1019);
                    SpUtil.putValue("SP_LOGIN", email);
                    SpUtil.putValue("SP_LOGIN_TOKEN", data.getToken());
                    Intent intent = new Intent(activity, SelectGenderActivity.class);
                    activity.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the head image and nick from MyApplication's user data bean, so login must have filled
     * it in first. Sex, province, city, birth and brief are fixed values.
     */
    public void saveInformation(final Activity activity) {
        try {
            final JSONObject object = new JSONObject();
            object.put("sex", 1);
            object.put("provinceId", 0);
            object.put("cityId", 0);
            object.put("birth", 788889600);
            object.put("brief", "Hi,all");
            object.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
            object.put("nick", MyApplication.instance.getUserDataBean().getNick());
            // With a matched nation, its id is set locally and sent as nationId. Without one, the
            // local nation id becomes 152 and no nationId field goes into the request.
            if (mNationBean != null) {
                MyApplication.instance.getUserDataBean().setNationId(mNationBean.getId());
                object.put("nationId", mNationBean.getId());
            } else {
                MyApplication.instance.getUserDataBean().setNationId(152);
            }
            okNetWork.requestInterface(object, 2000, new ApiCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (view == null) return;
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (view != null) view.dismissLoading();
                    // On success both loaders are dismissed, the local auth state is set to 2, and
                    // every tracked activity is finished. MainActivity is then started from the
                    // given activity, and the tracked activities are finished once more after that
                    // start request.
                    LoadingUtil.init();
                    MyApplication.instance.getUserDataBean().setIsAuth(2);
                    ActivityStack.getInstance().finishAllActivities();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    ActivityStack.getInstance().finishAllActivities();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
