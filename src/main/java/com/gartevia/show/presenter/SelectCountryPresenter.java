/*
 * Loads the nation list for the view and submits the first profile of a newly signed-in user.
 * saveUserData takes the chosen NationBean, sex, email and head image, plus an invite code from
 * the intent, and posts them as command 2000. On success it updates the UserData from the intent
 * with sex and nation and installs it in MyApplication. It then saves login keys in SpUtil
 * according to loginType, for StartPresenter to use for auto-login on the next launch, and opens
 * the main screen by sex. The Handler path mirrors SaveInformationPresenter: message 1 carries the
 * loaded list to the attached view.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gartevia.show.MainActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.ui.girl.GirlMainActivity;

import app.mvp.MvpPresenter;
import app.view.NationSelectionCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.SpUtil;
import app.show.core.util.SessionState;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCountryPresenter implements MvpPresenter {
    private NationSelectionCallback view;

    @Override
    public void attachView(Object view) {
        attachView((NationSelectionCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void attachView(NationSelectionCallback view) {
        this.view = view;
    }

    public void loadCountryList() {
        AppUtils.loadNationList(handler);
    }

    /**
     * Bound to the constructing thread; only what == 1 is handled, and msg.obj must be an
     * ArrayList of NationBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ArrayList<NationBean> data = (ArrayList<NationBean>) msg.obj;
                    if (view != null) {
                        view.onNationSelectionLoaded(data);
                    }
                    break;

            }
        }
    };

    /**
     * Preconditions: a view is attached and bean is non-null. For onSuccess, the activity's intent
     * must carry a serialized UserData under INTENT_KEY_DATA.
     */
    public void saveUserData(NationBean bean,
                             Activity activity,
                             int loginType,
                             String email,
                             String head_img,
                             String token,
                             int sex) {
        view.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("sex", sex);
            params.put("nationId", bean.getId());
            params.put("provinceId", 0);
            params.put("cityId", 0);
            params.put("birth", 788889600);
            params.put("brief", "Hi,all");
            // The invite code is read from the intent rather than passed in, and is left out when
            // empty.
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("INTENT_KEY_INVITATION_CODE"))) {
                params.put("inviteCode", activity.getIntent().getStringExtra("INTENT_KEY_INVITATION_CODE"));
            }

            // The email argument serves as the nick: if non-empty it is sent and written back to
            // the shared bean, otherwise the bean's nick is sent.
            if (TextUtils.isEmpty(email)) {
                params.put("nick", MyApplication.instance.getUserDataBean().getNick());
            } else {
                params.put("nick", email);
                MyApplication.instance.getUserDataBean().setNick(email);
            }
            if (TextUtils.isEmpty(head_img)) {
                params.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
            } else {
                params.put("headImage", head_img);
                MyApplication.instance.getUserDataBean().setHeadImg(head_img);
            }


        } catch (JSONException e) {
            // Unlike SaveInformationPresenter, the request is still sent after a JSONException,
            // with whatever keys were added before the failure.
            e.printStackTrace();
        }
        // A new ApiClient is created for each call instead of being kept in a field.
        ApiClient okNetWork = new ApiClient();
        okNetWork.requestInterface(params, 2000, new ApiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
            }


            @Override
            public void onSuccess(JSONObject response) {
                if (view != null) {
                    view.dismissLoading();
                }
                //保存当前用户信息
                UserData userData = (UserData) activity.getIntent().getSerializableExtra("INTENT_KEY_DATA");
                // The UserData comes from the intent extra, not from MyApplication. It gets the
                // new sex and nation id and then replaces MyApplication.instance.userData.
                userData.getUserData().setSex(sex);
                userData.getUserData().setNationId(bean.getId());
                // This stored account comes from a separate INTENT_KEY_EMAIL extra, not from the
                // email argument used as the nick.
                String userEmail = activity.getIntent().getStringExtra("INTENT_KEY_EMAIL");
                MyApplication.instance.userData = userData;
                HashMap<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_userId", userData.getUserData().getUserId());

                // loginType 1 stores command 1019 with the account, which StartPresenter.login
                // reads back. Types 5 and 3 store 1002 with token and type, which
                // StartPresenter.initNetWork routes to facebookAndGoogleRegister. Any other
                // loginType writes nothing, so the next start sees whatever SP_LOGIN_CMD was
                // already stored.
                if (loginType == 1) {
                    SpUtil.put("SP_LOGIN_CMD", 1019);
                    SpUtil.put("SP_LOGIN", userEmail);
                    // An empty token from the response leaves any previously stored token in
                    // place.
                    if (!TextUtils.isEmpty(userData.getToken())) {
                        SpUtil.put("SP_LOGIN_TOKEN", userData.getToken());
                    }
                } else if (loginType == 5 || loginType == 3) {
                    SpUtil.put("SP_LOGIN_CMD", 1002);
                    SpUtil.put("SP_LOGIN_TOKEN", token);
                    SpUtil.put("SP_LOGIN_TYPE", loginType);
                }

                // Sex 1 opens MainActivity; any other value opens GirlMainActivity. Both branches
                // reset the session state first.
                if (sex == 1) {
                    SessionState.getInstance().reset();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                } else {
                    SessionState.getInstance().reset();
                    Intent intent = new Intent(activity, GirlMainActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
