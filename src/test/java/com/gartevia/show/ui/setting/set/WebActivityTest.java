package com.gartevia.show.ui.setting.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement page opened from the consent and sign-in links loads the page its type names. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void privacyLinkLoadsThePrivacyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("INTENT_KEY_TYPE", 2);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://www.company.example/protocol/privacy.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
