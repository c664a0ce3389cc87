/*
 * Connects the payment page to the activity's views. It copies the page title into the title view
 * and drives the progress bar. When the page opens a new window, it creates a child WebView, adds
 * it inside the main WebView, and removes and destroys it when the page closes that window. The
 * child is kept in activity.tempWebView, so only the most recent popup is tracked.
 */
package app.pay;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartevia.show.ui.pay.PayermaxWebActivity;

public class PayWebChromeClient extends WebChromeClient {
    public final PayermaxWebActivity activity;

    public PayWebChromeClient(PayermaxWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }


    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        activity.tempWebView = new WebView(activity);
        activity.tempWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // configureWebView gives the child the same setup as the main view.
        activity.configureWebView(activity.tempWebView);
        activity.webView.addView(activity.tempWebView);
        // Returning the child through the transport and sending the message makes WebView load the
        // popup into it. Returning true tells WebView that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(activity.tempWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // The null check makes a close with no tracked child do nothing.
        if (activity.tempWebView != null) {
            activity.webView.removeView(activity.tempWebView);
            activity.tempWebView.destroy();
            activity.tempWebView = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden. Below 100 it is shown if hidden and set to the new value, so
        // 40 shows the bar at 40.
        if (newProgress == 100) {
            activity.progressWebView.getProgressbar().setVisibility(View.INVISIBLE);

        } else {
            if (activity.progressWebView.getProgressbar().getVisibility() != View.VISIBLE)
                activity.progressWebView.getProgressbar().setVisibility(View.VISIBLE);
            activity.progressWebView.getProgressbar().setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }
}
