/*
 * Hosts a web page or inline HTML in the WebView of a ProgressWebView and lets the page call back
 * into the app. The address comes from the "INTENT_KEY_WEB_URL" extra, gets the user's sign when
 * it already has a query string, and is loaded after the WebView is configured and its clients and
 * two JavaScript bridges are installed. Back navigation, from the system key or the back icon,
 * walks the web history before leaving the screen.
 */
package com.gartevia.show.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.view.ProgressWebView;

import app.dialog.RechargeDialog;
import app.common.helper.util.StringUtils;
import app.home.listeners.ActiveWebChromeClient;
import app.home.listeners.ActiveWebViewClient;
import app.util.LogUtil;

/**
 * 活动界面
 */
public class ActiveWebActivity extends BaseActivity implements View.OnClickListener {

  public WebView webView;
  public String url;
  public TextView titleView;
  public WebView secondWebView;
  public ProgressWebView progressWebView;

  @SuppressLint("SetJavaScriptEnabled")
  public final void configureWebView(WebView webView) {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setSupportMultipleWindows(true);
    // 支持缩放
    webSettings.setSupportZoom(true);
    // 隐藏原声缩放控件
    webSettings.setBuiltInZoomControls(false);
    // 自适应屏幕
    webSettings.setUseWideViewPort(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setLoadWithOverviewMode(true);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.getSettings().setSupportMultipleWindows(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.requestFocus();
  }

  @Override
  public void onBackPressed() {
    // Goes back in web history while there is any, so the activity closes only from the first
    // page.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        finish();
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_payermax_web;
  }

  @Override
  public void initParams() {
    progressWebView = findViewById(R.id.progressWebView);
    webView = progressWebView.getWebView();
    titleView = findViewById(R.id.tv_title);
    findViewById(R.id.iv_back).setOnClickListener(this::onClick);
  }

  @Override
  public void initView() {
    url = getIntent().getStringExtra("INTENT_KEY_WEB_URL");
    // Only addresses with a query get the sign: "page?id=3" becomes "page?id=3&_s=" followed by
    // the sign, while one without "?" is left as is.
    if (url.indexOf("?") != -1) {
      url = url + "&_s=" + MyApplication.instance.getUserData().getUserSign();
    }
    configureWebView(webView);
  }

  @Override
  public void initListener() {
    webView.setWebChromeClient(new ActiveWebChromeClient(this));
    webView.setWebViewClient(new ActiveWebViewClient(this));
    // Pages reach these objects as the globals H5GoldNotEnoughCallBack and H5UserInfoCallBack.
    webView.addJavascriptInterface(
        new NotEnoughGoldCallback(), "H5GoldNotEnoughCallBack");
    webView.addJavascriptInterface(
        new UserInfoCallback(), "H5UserInfoCallBack");
    // A string beginning with "<html>" is rendered directly as markup instead of being fetched.
    if (url.startsWith("<html>")) {
      webView.loadData(url, "text/html", "utf-8");
    } else {
      webView.loadUrl(url);
    }
  }

  public class NotEnoughGoldCallback {

    @JavascriptInterface
    public void success() {
      // Bridge methods run on a WebView background thread, so the recharge dialog is built and
      // shown on the UI thread.
      ActiveWebActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          RechargeDialog dialog = RechargeDialog.getInstance(ActiveWebActivity.this, true);
          dialog.show();
          dialog.activity = ActiveWebActivity.this;
          StringUtils.appendGoldAndSend(MyApplication.instance, new StringBuilder(), "", dialog);
        }
      });
    }

    @JavascriptInterface
    public void failure() {
    }
  }

  public class UserInfoCallback {

    @JavascriptInterface
    public void success(int userId) {
      // Opens the profile of the user id passed by the page, sent on as a string "id" extra.
      LogUtil.log("H5UserInfoCallBack", "" + userId);
      Intent intent = new Intent(context, UserInfoActivity.class);
      intent.putExtra("id", String.valueOf(userId));
      startActivity(intent);
    }

    @JavascriptInterface
    public void failure() {
    }
  }
}
