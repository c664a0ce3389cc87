/*
 * Send-button handler that trims the chat input text, logs an analytics event, sends the text
 * through the presenter, and then clears the field.
 */
package app.message;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.ui.message.ChatActivity;

public class SendTextClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public SendTextClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.inputLayout.getTextInput().getText().toString().trim();
        // Whitespace-only input trims to an empty string and is dropped without logging, sending
        // or clearing the field.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FirebaseAnalytics.getInstance(activity.context).logEvent("msg_sendTimes", null);
        activity.presenter.sendText(text);
        activity.inputLayout.getTextInput().setText("");
    }
}
