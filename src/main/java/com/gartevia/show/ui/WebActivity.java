/*
 * Shows a web page from the url extra inside a ProgressWebView, with the title extra in the header
 * and a back icon handled by WebCloseClickListener. All setup happens in initParams; initView and
 * initListener are empty.
 */
package com.gartevia.show.ui;

import android.webkit.WebView;
import android.widget.TextView;

import app.ui.listeners.WebCloseClickListener;
import app.ui.listeners.WebProgressChromeClient;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.view.ProgressWebView;

public class WebActivity extends BaseActivity {
    public ProgressWebView progressWebView;
    @Override
    public void initParams() {
        progressWebView = findViewById(R.id.progressWebView);
        String title=getIntent().getStringExtra("title");
        String url=getIntent().getStringExtra("url");
        WebView webView=progressWebView.getWebView();
        webView.loadUrl(url);
        TextView tvTitle=(TextView)findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new WebCloseClickListener(WebActivity.this));
        tvTitle.setText(title);
        // WebProgressChromeClient is given this activity and replaces any chrome client the
        // ProgressWebView set on its WebView.
        progressWebView.getWebView().setWebChromeClient(new WebProgressChromeClient(this));
    }
    @Override
    public void initView() {
    }
    @Override
    public void initListener() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_web2;
    }
}
