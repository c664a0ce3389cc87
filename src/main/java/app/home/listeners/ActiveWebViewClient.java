/*
 * Keeps http and https navigation inside the activity's WebView and hands every other scheme to
 * whichever app can view it.
 */
package app.home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartevia.show.ui.home.ActiveWebActivity;

import app.util.LogUtil;

public class ActiveWebViewClient extends WebViewClient {
    public final ActiveWebActivity activity;

    public ActiveWebViewClient(ActiveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true in every case, so WebView never loads the URL on its own. When
        // activity.webView is null, the navigation is dropped.
        if (activity.webView != null) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                LogUtil.log("pay-url-override", url);
                activity.webView.loadUrl(url);
            } else {
                // If starting the viewer throws, for example because no app handles the URI, the
                // exception is caught and nothing happens.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                }

            }
        }
        return true;
    }
}
