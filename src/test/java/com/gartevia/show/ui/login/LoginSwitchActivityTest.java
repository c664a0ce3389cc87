package com.gartevia.show.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gartevia.show.R;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Google and Facebook sign-in end cancelled here; the chooser takes the cancel and stays, nothing else opens. Its two agreement links open their own pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginSwitchActivityTest {

    @Test
    public void aCancelledGoogleOrFacebookSignInLeavesTheChooser() {
        LoginSwitchActivity chooser = Robolectric.buildActivity(LoginSwitchActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(chooser);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity(); // the location permission prompt
        }
        chooser.findViewById(R.id.lin_google).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(1001, picker.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadow.getNextStartedActivity().getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());

        chooser.findViewById(R.id.lin_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("a sign-in result started another screen", shadow.getNextStartedActivity());
        assertFalse(chooser.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAgreementLinksOpenTheTermsAndThePrivacyPage() {
        LoginSwitchActivity chooser = Robolectric.buildActivity(LoginSwitchActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(chooser);
        TextView text = chooser.findViewById(R.id.tv);
        Spanned agreement = (Spanned) text.getText();
        for (ClickableSpan link : agreement.getSpans(0, agreement.length(), ClickableSpan.class)) {
            link.onClick(text);
        }
        int[] types = new int[2];
        for (int i = 0; i < 2; ) {
            Intent page = shadow.getNextStartedActivity();
            if (page.hasExtra("INTENT_KEY_TYPE")) types[i++] = page.getIntExtra("INTENT_KEY_TYPE", 0);
        }
        assertEquals(1, Math.min(types[0], types[1])); // the user agreement
        assertEquals(2, Math.max(types[0], types[1])); // the privacy policy
    }
}
