/*
 * Launch screen that plays the background animation and decides where to go next. While the
 * "IS_GREEN" preference is false it shows an agreement dialog instead of continuing. Once the
 * preference is set, it starts the presenter's network setup unless MainActivity is already in the
 * activity stack. Results come back through onMuteChanged, which either shows the retry text or
 * replaces this screen with LoginSwitchActivity.
 */
package com.gartevia.show.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.MainActivity;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.presenter.StartPresenter;

import app.dialog.AgreementHolder;
import app.login.StartActivityCallback;
import app.login.StartClickListener;
import app.util.ActivityStack;
import app.util.PrefsHelper;
import app.view.MuteStateCallback;
import com.gyf.immersionbar.ImmersionBar;

public class StartActivity extends BaseActivity<StartPresenter> implements MuteStateCallback
{
    public TextView retryView;

    public LottieAnimationView animationView;

    @Override
    public void onMuteChanged(boolean changed)
    {
        // false keeps the user here with the retry text visible. true finishes this screen and
        // opens the login choice screen; the new activity still starts even though finish is
        // called first.
        if (!changed) {
            this.retryView.setVisibility(View.VISIBLE);
        } else {
            finish();
            startActivityByClass(LoginSwitchActivity.class);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initParams has assigned it.
        if (this.animationView == null) {
            return;
        }
        this.animationView.cancelAnimation();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initView()
    {
        // The flag defaults to false, so without it stored the agreement dialog is shown, its
        // outcome goes to StartActivityCallback, and no network setup happens in this call.
        if (!PrefsHelper.getBooleanPref(this, "IS_GREEN", false)) {
            AgreementHolder agreementHolder = new AgreementHolder(this.context);
            agreementHolder.listener = new StartActivityCallback(this);
            agreementHolder.show();
            return;
        }
        // If MainActivity is already open, this screen just closes and the running session is
        // kept.
        if (ActivityStack.getInstance().contains(MainActivity.class)) {
            finish();
            return;
        }
        // Network setup receives this activity, and registerSM is called after it.
        presenter.initNetWork(this);
        presenter.registerSM();
    }

    @Override
    public void initStatusBar()
    {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }

    @Override
    public void initParams() {
        // Both app-wide values are reset to 0 each time this screen sets up.
        MyApplication.kickedOut = 0;
        MyApplication.sessionCode = 0;
        this.retryView = (TextView) findViewById(R.id.tv_retry);
        presenter.setText((TextView) findViewById(R.id.tv_hint));
        this.animationView = (LottieAnimationView) findViewById(R.id.lottie);
        this.animationView.setAnimation("loginbg.json");
        this.animationView.loop(true);
        this.animationView.playAnimation();
        // Retry taps are handled by StartClickListener, which is given this activity.
        this.retryView.setOnClickListener(new StartClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initListener() {

    }
}
