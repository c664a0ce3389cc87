/*
 * Collects a new password twice and submits it with an email and code passed in by the previous
 * screen. `initView` reads the `INTENT_KEY_CODE` and `INTENT_KEY_EMAIL` extras. `initParams` wires
 * the back and submit buttons and adds a show/hide toggle to each password field. On submit, both
 * fields must be non-empty and equal before the presenter's `register` call runs, with this
 * activity as the `ProfileCallback`.
 */
package com.gartevia.show.ui.login.email;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.EmailSetPwdPresenter;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.view.ProfileCallback;

public class EmailSetPwdActivity extends BaseActivity<EmailSetPwdPresenter> implements ProfileCallback, View.OnClickListener {

    public String code;
    public EditText passwordInput, newPasswordInput;
    public ImageView passwordEye, newPasswordEye;

    public String email;


    @Override
    public void initView() {
        // Read once when the view is set up; if an extra is absent the field stays null.
        code = getIntent().getStringExtra("INTENT_KEY_CODE");
        email = getIntent().getStringExtra("INTENT_KEY_EMAIL");
    }

    @Override
    public void initParams() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_login).setOnClickListener(this);
        passwordInput = findViewById(R.id.edit_password);
        newPasswordInput = findViewById(R.id.edit_newPassword);
        passwordEye = findViewById(R.id.iv_eye);
        newPasswordEye = findViewById(R.id.iv_newEye);
        AppUtils.setupPasswordToggle(passwordEye,passwordInput);
        AppUtils.setupPasswordToggle(newPasswordEye,newPasswordInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_set_pwd;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btu_login:
                String password = StringUtils.getText(passwordInput);
                String newPassword = StringUtils.getText(newPasswordInput);
                // If either field is empty the tap does nothing and shows no message.
                if((!TextUtils.isEmpty(password)) && (!TextUtils.isEmpty(newPassword))){
                    // A mismatch shows a toast and returns, so the presenter is never called.
                    if(!password.equals(newPassword)){
                        ToastHelper.showShortToast(context.getString(R.string.emails_match));
                        return;
                    }
                    // Only the first field's value is sent; past the check above, both fields hold
                    // the same text.
                    presenter.register(email,String.valueOf(code),password,this);
                }
                break;
        }
    }


}
