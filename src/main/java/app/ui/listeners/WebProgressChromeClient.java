/*
 * Mirrors page-loading progress into the web screen's progress bar: the bar shows the current
 * percent while loading and is hidden once progress reaches 100.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartevia.show.ui.WebActivity;

public class WebProgressChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebProgressChromeClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 100 means loading is complete; INVISIBLE keeps the bar's layout space, so the page does
        // not shift when the bar hides.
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
