/*
 * Keeps web links inside the payment WebView and hands any other URL scheme to the system through
 * an ACTION_VIEW intent. If no app can take the intent, it logs the URL and shows a toast.
 */
package app.pay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gartevia.show.ui.pay.PayermaxWebActivity;

import app.util.LogUtil;

public class PayWebViewClient extends WebViewClient {
    public final PayermaxWebActivity activity;

    public PayWebViewClient(PayermaxWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.webView != null) {
            // http and https URLs load in the same view; any other scheme goes to an outside app.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                LogUtil.log("pay-url-override",url);
                activity.webView.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.log("pay-url-override-failed", url);
                    Toast.makeText(activity, "No app found to complete this payment", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Returning true, even when webView is null, stops WebView from loading the URL itself.
        // Loading happens only through the loadUrl call above.
        return true;
    }
}
