/*
 * Shows the login choice screen: a looping background animation, an agreement line with two
 * tappable ranges, and four entry rows. The email and phone rows open their own screens, while the
 * Facebook and Google rows hand sign-in to the presenter. The presenter also receives every
 * activity result and runs initFace at start-up and again from the retry text, so login results
 * and retries all go back through it. A location permission request is made when listeners are set
 * up.
 */
package com.gartevia.show.ui.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.LoginSwitchPresenter;
import com.gartevia.show.ui.login.email.LoginEmailActivity;

import app.login.LoginSwitchCallback;
import app.login.LoginSwitchPrivacySpan;
import app.login.LoginSwitchTermsSpan;
import app.view.TaskCallback;
import com.gyf.immersionbar.ImmersionBar;

public class LoginSwitchActivity extends BaseActivity<LoginSwitchPresenter> implements TaskCallback, View.OnClickListener {
   /**
    * Kept as a field so onDestroy can stop the looping animation; it stays null until initParams
    * assigns it, which is why onDestroy checks it.
    */
   public LottieAnimationView animationView;
   public TextView retryView;


   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Forwarded with no filtering, after the base class has seen it, so the presenter decides
      // which request codes belong to its login flows.
      LoginSwitchActivity.this.presenter.onActivityResult(requestCode, resultCode, data);


   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      switch (id) {
         case R.id.lin_email:
            startActivityByClass(LoginEmailActivity.class);
            return;
         case R.id.lin_face:
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            // A token counts as a live session only when it exists and has not expired; a live one
            // is logged out first so facebookLogin starts from a logged-out state instead of
            // reusing the old account.
            boolean loggedIn = currentAccessToken != null && !currentAccessToken.isExpired();
            if (loggedIn) {
               LoginManager.getInstance().logOut();
               presenter.facebookLogin(this);
            } else {
               presenter.facebookLogin(this);
            }
            return;
         case R.id.lin_google:
            presenter.googleLogin(this);
            return;
         case R.id.lin_phone:
            startActivityByClass(LoginPhoneActivity.class);
            return;
         case R.id.tv_retry:
            // Retry repeats the same presenter call that initView makes.
            presenter.initFace(this);
            return;
         default:
            return;
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.animationView == null) {
         return;
      }
      this.animationView.cancelAnimation();
   }

   @Override
   public void onResume() {
      super.onResume();
   }


   @Override
   public void initData()
   {

   }

   @Override
   public void initView() {
      presenter.initFace(this);
   }


   @Override
   public void initStatusBar() {
      ImmersionBar statusBar = ImmersionBar.with(this);
      statusBar.reset();
      statusBar.transparentStatusBar();
      statusBar.statusBarColor(R.color.white);
      statusBar.keyboardEnable(true);
      statusBar.init();
   }

   @Override
   public void initParams() {
      this.retryView = (TextView) findViewById(R.id.tv_retry);
      this.retryView.setOnClickListener(this);
      findViewById(R.id.lin_face).setOnClickListener(this);
      findViewById(R.id.lin_google).setOnClickListener(this);
      findViewById(R.id.lin_email).setOnClickListener(this);
      findViewById(R.id.lin_phone).setOnClickListener(this);
      this.animationView = (LottieAnimationView) findViewById(R.id.lottie);
      this.animationView.setAnimation("loginbg.json");
      this.animationView.loop(true);
      this.animationView.playAnimation();
      // The span offsets below depend on this exact text: "By Logging in " is 14 chars, plus the
      // fullwidth comma and "you agree to the " (17) gives 32. "User agreement " (15) ends at 47,
      // "and " brings it to 51, and the last 23 chars end at 74, the full length.
      String agreementText = "By Logging in \uff0cyou agree to the " + "User agreement " + "and " + " User Pravact agreement";
      SpannableString spannableString = new SpannableString(agreementText);
      // Fixed character ranges of the two agreement links inside the text above
      spannableString.setSpan(new LoginSwitchTermsSpan(this), 32, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new LoginSwitchPrivacySpan(this), 51, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      TextView textView = (TextView) findViewById(R.id.tv);
      textView.setText(spannableString, TextView.BufferType.SPANNABLE);
      // LinkMovementMethod routes touches on the text to any ClickableSpan it holds, which is how
      // taps on the two agreement ranges are delivered.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
   }

   @Override
   public void initListener() {
      // Location permission is asked here; the outcome goes to LoginSwitchCallback, which is given
      // this activity.
      requestLocationPermission(new LoginSwitchCallback(this));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_login_switch;
   }
}
