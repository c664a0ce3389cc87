/*
 * Displays one of three protocol pages chosen by the INTENT_KEY_TYPE extra. A value of 1 loads the
 * user page and 2 the privacy page; any other value, including a missing extra read as 0, loads
 * the data page. The back button finishes the activity.
 */
package com.gartevia.show.ui.setting.set;

import android.view.View;
import android.webkit.WebView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

/**
 * 显示协议内容
 */
public class WebActivity extends BaseActivity {

    public WebView webView ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("INTENT_KEY_TYPE" ,0);
        if(type == 1){
            webView.loadUrl("https://www.company.example/protocol/user.html");
        }else if(type == 2){
            webView.loadUrl("https://www.company.example/protocol/privacy.html");
        }else {
            webView.loadUrl("https://www.company.example/protocol/data.html");
        }
    }

    @Override
    public void initParams() {
        webView = findViewById(R.id.web);
        // Hides only the vertical scroll bar; the page still scrolls.
        webView.setVerticalScrollBarEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

}
