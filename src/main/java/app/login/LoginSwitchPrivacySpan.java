/*
 * Makes a clickable text span that opens the web screen with INTENT_KEY_TYPE set to 2, and draws
 * its text in white.
 */
package app.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.ui.login.LoginSwitchActivity;
import com.gartevia.show.ui.setting.set.WebActivity;

public class LoginSwitchPrivacySpan extends ClickableSpan {
    public final LoginSwitchActivity activity;

    public LoginSwitchPrivacySpan(LoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.context.startActivity(new Intent(activity.context, WebActivity.class).putExtra("INTENT_KEY_TYPE", 2));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the standard link styling, including the underline. The next line
        // then replaces only the colour with white.
        super.updateDrawState(ds);
        ds.setColor(activity.context.getResources().getColor(R.color.white));
    }
}
