/*
 * Stacks a thin horizontal ProgressBar above a full-size WebView in a vertical LinearLayout,
 * building both children in code and exposing them through getters so callers can load pages and
 * drive the progress.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gartevia.show.R;

public class ProgressWebView extends LinearLayout {

    public WebView webView;
    public ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears any existing children so the bar is always first and the WebView second.
        removeAllViews();
        setOrientation(VERTICAL);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 5 dp rounded to the nearest pixel: at density 2.0, 5 × 2.0 + 0.5 = 10.5,
        // which truncates to 10 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (5 * getResources().getDisplayMetrics().density + 0.5));
        progressBar.setLayoutParams(params);

        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        // Built with the application context rather than the context passed in.
        webView = new WebView(context.getApplicationContext());
        LinearLayout.LayoutParams webViewparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewparams);
        addView(webView);
    }

    public ProgressBar getProgressbar() {
        return progressBar;
    }

    public WebView getWebView() {
        return this.webView;
    }
}
