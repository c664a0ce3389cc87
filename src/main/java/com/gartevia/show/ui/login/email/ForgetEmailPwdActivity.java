/*
 * Leaves the email password-reset flow. Both the back button and the back arrow close any open
 * `RegisterEmailActivity` and `LoginEmailActivity` on the shared activity stack, then close this
 * screen.
 */
package com.gartevia.show.ui.login.email;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.util.ActivityStack;

public class ForgetEmailPwdActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        findViewById(R.id.btu_back).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_email_pwd;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btu_back:
            case R.id.iv_back:
                // Closing the earlier screens first means the user lands below the whole email
                // flow instead of returning to one of its steps.
                ActivityStack.getInstance().finishActivity(RegisterEmailActivity.class);
                ActivityStack.getInstance().finishActivity(LoginEmailActivity.class);
                finish();
                break;
        }
    }
}
