/*
 * Email sign-in screen. `initParams` looks up the views. `initData` attaches click handlers and
 * the password visibility toggle, so it needs those views already found. A tap on "forget" opens
 * `RegisterEmailActivity` in mode 2, and a tap on "register" opens `EmailRegisterActivity`. The
 * login button logs an analytics event and calls the presenter only for a non-empty, valid email
 * and a non-empty password.
 */
package com.gartevia.show.ui.login.email;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.LoginEmailPresenter;
import com.gartevia.show.ui.login.EmailRegisterActivity;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.view.SeatCallback;

public class LoginEmailActivity extends BaseActivity<LoginEmailPresenter> implements SeatCallback, View.OnClickListener {

    public EditText emailInput, passwordInput;
    public TextView loginButton,registerText,forgetText;
    public ImageButton eyeButton;
    @Override
    public void initView() {
    }

    @Override
    public void initParams() {
        emailInput = findViewById(R.id.edit_email);
        passwordInput = findViewById(R.id.edit_password);
        loginButton = findViewById(R.id.btu_login);
        registerText = findViewById(R.id.tv_registerEmail);
        forgetText = findViewById(R.id.tv_forgetEmail);
        eyeButton = findViewById(R.id.iv_eye);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // These calls use fields set in `initParams`; if they were still null, setting the
        // listeners would throw.
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        AppUtils.setupPasswordToggle(eyeButton,passwordInput);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forgetEmail:
                // Type 2 makes `RegisterEmailActivity` show its second email field, and that mode
                // posts request 1013 once both entries match.
                Intent intent = new Intent(context, RegisterEmailActivity.class);
                intent.putExtra("INTENT_KEY_TYPE",2);
                startActivity(intent);
                break;
            case R.id.tv_registerEmail:
                startActivityByClass(EmailRegisterActivity.class);
                break;
            case R.id.btu_login:
                // Logged on every tap, before any validation, so the event counts attempts, not
                // valid submissions.
                FirebaseAnalytics.getInstance(context).logEvent("email_login",null);
                String email = StringUtils.getText(emailInput);
                String password = StringUtils.getText(passwordInput);
                // Invalid or empty input is ignored silently; no toast or field error is shown.
                if((!TextUtils.isEmpty(email)) && (!TextUtils.isEmpty(password)) && AppUtils.isValidEmail(email)){
                    presenter.loginEmail(email,password,this);
                }
                break;
            default:

                break;
        }
    }
}
