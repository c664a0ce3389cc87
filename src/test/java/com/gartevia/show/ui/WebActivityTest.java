package com.gartevia.show.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartevia.show.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen loads the url it is given under its title, shows the load progress, and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlUnderItsTitleAndTracksProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "FAQ").putExtra("url", "https://www.streamhub.example/page/faq/index.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.progressWebView.getWebView();
        assertEquals("https://www.streamhub.example/page/faq/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("FAQ", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, activity.progressWebView.getProgressbar().getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, activity.progressWebView.getProgressbar().getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
