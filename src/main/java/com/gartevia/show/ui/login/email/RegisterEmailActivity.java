/*
 * Sends a mail request for an entered email address, in one of several modes chosen by the
 * `INTENT_KEY_TYPE` extra. `initParams` finds the two email fields, `initListener` creates the
 * `ApiClient` that `onClick` needs, and `initView` adjusts the screen for type 2. On send, type 1
 * posts the address with request code 1020 and `RegisterEmailErrorCallback`. Every other type
 * first requires a matching second entry, then posts with code 1013 and
 * `RegisterEmailSuccessCallback`. `showLoading` is called just before each request.
 */
package com.gartevia.show.ui.login.email;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;

import app.common.helper.util.StringUtils;
import app.net.ApiClient;
import app.login.email.request.RegisterEmailErrorCallback;
import app.login.email.request.RegisterEmailSuccessCallback;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEmailActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_REGISTER= 0;

    public EditText emailInput, confirmEmailInput;
    public ApiClient httpClient;
    /**
     * Defaults to `TYPE_REGISTER` (0) when the extra is missing. The login screen's forget link
     * passes 2.
     */
    public int type;//注册类型


    @Override
    public void initView() {
        type = getIntent().getIntExtra("INTENT_KEY_TYPE",TYPE_REGISTER);
        LinearLayout linearLayout = findViewById(R.id.lin_emailTwo);
        // The hint calls need `emailInput` and `confirmEmailInput` already assigned, which happens
        // in `initParams`.
        if(type==2){
            linearLayout.setVisibility(View.VISIBLE);
            emailInput.setHint("Please enter your email account");
            confirmEmailInput.setHint("Please enter your email account again");
        }
    }

    @Override
    public void initParams() {
        emailInput = findViewById(R.id.edit_email);
        confirmEmailInput = findViewById(R.id.edit_emailTwo);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_send).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regiest_email;
    }

    @Override
    public void initListener() {
        // `onClick` sends through this instance, so a send before `initListener` has run would
        // have no client.
        httpClient = new ApiClient();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btu_send:
                FirebaseAnalytics.getInstance(context).logEvent("email_send",null);
                String email = StringUtils.getText(emailInput);
                // An empty first field makes the send button do nothing.
                if(!TextUtils.isEmpty(email)){
                    if(type==1){
                        MyApplication application = MyApplication.instance;
                        JSONObject sendObj = new JSONObject();
                        try {
                            sendObj.put("mail", email);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showLoading();
                        httpClient.requestInterface(sendObj, 1020, new RegisterEmailErrorCallback(this));
                    }else{
                        // This branch covers type 0 as well as 2. It still needs a non-empty
                        // second field, so an empty one makes the tap do nothing.
                        String confirmEmail = StringUtils.getText(confirmEmailInput);
                        if(!TextUtils.isEmpty(confirmEmail)){
                            // Mismatched addresses show a toast and send nothing.
                            if(!email.equals(confirmEmail)){
                                ToastHelper.showShortToast(context.getString(R.string.emails_match));
                                return;
                            }
                            JSONObject sendObj = new JSONObject();
                            try {
                                sendObj.put("mail", email);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showLoading();
                            httpClient.requestInterface(sendObj, 1013, new RegisterEmailSuccessCallback(this));
                        }
                    }
                }
                break;
        }
    }


}
