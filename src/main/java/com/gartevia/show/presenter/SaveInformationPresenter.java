/*
 * Fetches the nation list for the attached view and submits the user's profile setup.
 * loadCountryList gives the Handler to AppUtils.loadNationList, and a message with what == 1
 * carries the list back to the view. saveInformation builds a request from the chosen sex, nation
 * and optional invite code. Nick and head image come from the launching intent, or else from the
 * shared user bean in MyApplication. It posts the request as command 2000, and on success marks
 * the user with isAuth 2 and opens the main screen that matches the sex. A view must be attached
 * before saveInformation, because it calls showLoading on it first.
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
import app.view.NationListCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppUtils;
import app.show.core.util.SessionState;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveInformationPresenter implements MvpPresenter {
    /**
     * Set by attachView and cleared by detachView. The callbacks null-check it because a response
     * can arrive after detach.
     */
    private NationListCallback view;
    private ApiClient okNetWork = new ApiClient();

    @Override
    public void attachView(Object view) {
        // Generic MvpPresenter entry point. The cast throws ClassCastException if the object does
        // not implement NationListCallback.
        attachView((NationListCallback) view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void attachView(NationListCallback view) {
        this.view = view;
    }

    public void loadCountryList() {
        AppUtils.loadNationList(handler);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the presenter, so
     * handleMessage runs there. Messages with any what other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is cast unchecked, so the sender must put an ArrayList of NationBean
                    // in it.
                    ArrayList<NationBean> data = (ArrayList<NationBean>) msg.obj;
                    if (view != null) {
                        view.onNationListLoaded(data);
                    }
                    break;

            }
        }
    };

    public void saveInformation(int sex, int nationId, String inviteCode, Activity activity) {
        view.showLoading();
        // getStringExtra returns null when an extra is absent, and TextUtils.isEmpty treats that
        // like an empty string below.
        String userName = activity.getIntent().getStringExtra("INTENT_KEY_USER_NAME");
        String userHead = activity.getIntent().getStringExtra("INTENT_KEY_USER_PHOTO");
        JSONObject params = new JSONObject();
        try {
            params.put("sex", sex);
            params.put("nationId", nationId);
            params.put("provinceId", 0);
            params.put("cityId", 0);
            params.put("birth", 852048000);
            params.put("brief", "Hi,all");
            params.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
            params.put("nick", MyApplication.instance.getUserDataBean().getNick());
            // A non-empty intent name wins and is written back to the shared bean, so later
            // screens see it. For example, extra "Ann" sends nick "Ann" and sets the bean's nick
            // to "Ann"; a missing extra sends the bean's current nick.
            if (TextUtils.isEmpty(userName)) {
                params.put("nick", MyApplication.instance.getUserDataBean().getNick());
            } else {
                params.put("nick", userName);
                MyApplication.instance.getUserDataBean().setNick(userName);
            }
            // Same precedence for the head image: a non-empty intent photo overrides the bean
            // value and is stored back into it.
            if (TextUtils.isEmpty(userHead)) {
                params.put("headImage", MyApplication.instance.getUserDataBean().getHeadImg());
            } else {
                params.put("headImage", userHead);
                MyApplication.instance.getUserDataBean().setHeadImg(userHead);
            }
            // The inviteCode key is left out of the request entirely when the code is null or
            // empty.
            if (!TextUtils.isEmpty(inviteCode)) {
                params.put("inviteCode", inviteCode);
            }

            okNetWork.requestInterface(params, 2000, new ApiCallback() {

                @Override
                public void onError(int errorCode, String msg) {
                    // On error only the loading indicator is dismissed; the nick and head image
                    // already written to the bean stay changed.
                    if (view != null) {
                        view.dismissLoading();
                    }
                }


                @Override
                public void onSuccess(JSONObject response) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    UserData userData = MyApplication.instance.getUserData();
                    userData.getUserData().setSex(sex);
                    // isAuth 2 is the value StartPresenter checks to send a returning user
                    // straight to IM login instead of gender selection.
                    MyApplication.instance.getUserDataBean().setIsAuth(2);
                    MyApplication.instance.userData = userData;
                    HashMap<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_userId", userData.getUserData().getUserId());

                    // Session state is reset before entering either main screen.
                    SessionState.getInstance().reset();
                    Intent intent;
                    // Sex 1 opens MainActivity; any other value opens GirlMainActivity.
                    if (sex == 1) {
                        intent = new Intent(activity, MainActivity.class);
                    } else {
                        intent = new Intent(activity, GirlMainActivity.class);
                    }
                    activity.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            // If building the params throws, the request is never sent.
            e.printStackTrace();
        }
    }


}
