/*
 * Email sign-up screen: the user requests a code for an email address, then submits the email, the
 * code, a password and its confirmation, and the presenter carries out both requests. initListener
 * starts a location lookup that reports to EmailCountryCallback.
 */
package com.gartevia.show.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.EmailRegisterPresenter;

import app.view.AudienceCallback;
import app.login.EmailCountryCallback;
import app.util.LocationManager;
import app.util.AppUtils;
import app.common.helper.util.StringUtils;

public class EmailRegisterActivity extends BaseActivity<EmailRegisterPresenter> implements AudienceCallback, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public EditText emailEdit;
    public EditText passwordEdit;
    public EditText newPasswordEdit;
    public TextView loginButton;
    public EditText codeEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_register;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initBackButton();
        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_sendCode).setOnClickListener(this);

        // Uses the eye buttons and password fields that initParams assigns, so initParams must
        // have run first.
        AppUtils.setupPasswordToggle(eyeButton, passwordEdit);
        AppUtils.setupPasswordToggle(newEyeButton, newPasswordEdit);
    }

    /**
     * Declared here but assigned in initParams before initData uses them.
     */
    public ImageButton eyeButton;
    public ImageButton newEyeButton;

    @Override
    public void initParams() {
        eyeButton = findViewById(R.id.iv_eye);
        newEyeButton = findViewById(R.id.iv_newEye);

        loginButton = findViewById(R.id.btu_login);
        codeEdit = findViewById(R.id.edit_code);
        emailEdit = findViewById(R.id.edit_email);
        passwordEdit = findViewById(R.id.edit_password);
        newPasswordEdit = findViewById(R.id.edit_newPassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendCode:
                // The analytics event is logged on every tap, even when the email is then
                // rejected.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent("email_send", null);
                String email = StringUtils.getText(emailEdit);
                // An empty or invalid email sends no request and shows nothing.
                if (!TextUtils.isEmpty(email) && AppUtils.isValidEmail(email)) {
                    presenter.sendCode(email, context);
                }
                break;
            case R.id.btu_login:
                String email1 = StringUtils.getText(emailEdit);
                String password = StringUtils.getText(passwordEdit);
                String newPassword = StringUtils.getText(newPasswordEdit);
                String code = StringUtils.getText(codeEdit);
                // Login needs all of these: a non-empty email and password, a valid email, a
                // matching confirmation and a non-empty code; for example, passwords "abc" and
                // "abd" fail the match and nothing happens.
                if (!TextUtils.isEmpty(email1) && !TextUtils.isEmpty(password)) {
                    if (AppUtils.isValidEmail(email1) && password.equals(newPassword) && !TextUtils.isEmpty(code)) {
                        presenter.login(email1, code, password, this);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initListener() {
        LocationManager.getInstance().startLocation(new EmailCountryCallback(this));
    }
}
