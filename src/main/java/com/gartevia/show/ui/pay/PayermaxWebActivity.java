/*
 * Hosts a payment page in a WebView. The intent supplies either a URL or an inline HTML document,
 * which is loaded after the WebView is configured and given chrome and web clients. A JavaScript
 * bridge registered as H5PayCallBack lets the page report the result. On success it posts an
 * EventBus event with code 1004 and, on the UI thread, shows a success dialog filled from the
 * intent's order extras; on failure it shows a toast and closes. Back first walks the WebView
 * history; onPause removes the bridge and dismisses any open dialog.
 */
package com.gartevia.show.ui.pay;

import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.view.ProgressWebView;

import app.dialog.OrderDialog;
import app.pay.PayWebChromeClient;
import app.pay.PayWebViewClient;
import app.util.LogUtil;
import org.greenrobot.eventbus.EventBus;

public class PayermaxWebActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    public String url;
    /**
     * 带进度条的WebView
     */
    public ProgressWebView progressWebView;

    public WebView webView;
    public WebView tempWebView;
    public TextView titleView;
    public OrderDialog payDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_payermax_web;
    }

    @Override
    public void initView() {
        // The extra may hold a page address or a complete HTML document; initListener tells them
        // apart by the "<html>" prefix.
        url = getIntent().getStringExtra("INTENT_KEY_WEB_URL");
        getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
        configureWebView(webView);
    }

    /**
     * 配置WebView
     * @param webView
     */
    public final void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the H5PayCallBack bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple-window support enabled, window-open requests from the page go to the
        // WebChromeClient's onCreateWindow instead of replacing the current page.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setSupportMultipleWindows(true);
        // DOM storage is enabled for pages that keep state in localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
    }

    @Override
    public void initParams() {
        progressWebView = (ProgressWebView) findViewById(R.id.progressWebView);
        webView = progressWebView.getWebView();

        titleView=(TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
    }

    @Override
    public void initListener() {
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        // The page calls these methods through this name, e.g. window.H5PayCallBack.success();
        // onPause removes the interface under the same name, so both strings must match.
        webView.addJavascriptInterface(new PayJsBridge(),
                "H5PayCallBack");
        // A string starting with "<html>" is rendered directly as markup; anything else is treated
        // as an address to load.
        if (url.startsWith("<html>")) {
            webView.loadData(url, "text/html", "utf-8");
        } else {

            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages inside the WebView and only leaves the activity once
        // there is no history left.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    public class PayJsBridge {
        @JavascriptInterface
        public void success() {             // 支付成功
            // The event is posted from the bridge thread before the dialog is scheduled, so
            // listeners hear about the payment even if the activity is closing.
            EventBus.getDefault().post(new EventBusBean("支付成功", 1004));

            PayermaxWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payDialog=new OrderDialog(context, R.layout.dialog_pay_success, Gravity.CENTER);
                    OrderDialog dialog = payDialog;
                    // Order number and price come from the extras this activity was launched with,
                    // not from the web page.
                    String orderNumber = getIntent().getStringExtra("INTENT_KEY_ORDER_NUMBER");
                    String orderPrice = getIntent().getStringExtra("INTENT_KEY_ORDER_PRICE");
                    dialog.amountText = dialog.context.getString(R.string.order_amount) + orderPrice;
                    dialog.orderNumberText = dialog.context.getString(R.string.order_amount) + orderNumber;
                    dialog.activity = PayermaxWebActivity.this;
                    dialog.show();
                    Toast.makeText(getApplicationContext(), "pay success", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @JavascriptInterface
        public void failure() {             // 支付失败
            LogUtil.log(PayermaxWebActivity.class.getSimpleName(), "failure");
            Toast.makeText(getApplicationContext(), "pay failure", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The bridge is only added in initListener, so once paused the page can no longer report a
        // result through it.
        webView.removeJavascriptInterface("H5PayCallBack");
        // payDialog stays null until success has run, hence the check.
        if(payDialog!=null){
            payDialog.dismiss();
        }
    }

}
