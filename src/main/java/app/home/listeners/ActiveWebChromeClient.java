/*
 * Feeds page events from the activity's WebView back into its UI. Load progress drives the
 * progress bar and page titles go to the title view. Pop-up window requests open a second WebView
 * stacked inside the main one. All state lives on the activity: onCreateWindow stores the child in
 * activity.secondWebView, and onCloseWindow later removes it from there.
 */
package app.home.listeners;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartevia.show.ui.home.ActiveWebActivity;

public class ActiveWebChromeClient extends WebChromeClient {
    public final ActiveWebActivity activity;

    public ActiveWebChromeClient(ActiveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (activity.secondWebView != null) {
            activity.webView.removeView(activity.secondWebView);
        }

    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        activity.secondWebView = new WebView(activity);
        activity.secondWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.configureWebView(activity.secondWebView);
        activity.webView.addView(activity.secondWebView);
        // Handing the new WebView back through the transport and sending the message lets the
        // engine load the pop-up into it. Returning true tells WebView that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(activity.secondWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden. Any lower value makes the bar visible if needed and sets its
        // progress, so 40 shows the bar at 40.
        if (newProgress == 100) {
            activity.progressWebView.getProgressbar().setVisibility(View.INVISIBLE);
        } else {

            if (activity.progressWebView.getProgressbar().getVisibility() != View.VISIBLE)
                activity.progressWebView.getProgressbar().setVisibility(View.VISIBLE);
            activity.progressWebView.getProgressbar().setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
