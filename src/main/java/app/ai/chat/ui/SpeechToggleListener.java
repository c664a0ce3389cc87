/*
 * Reads the SAVE_AI_SPEECH flag from preferences, with a missing value read as false. It stores
 * the inverse and shows the matching icon.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;

import app.util.SpUtil;

// Flips the stored speech setting and shows the matching icon
public final class SpeechToggleListener implements View.OnClickListener {
    public final ImageView icon;
    public SpeechToggleListener(ImageView icon) { this.icon = icon; }
    @Override public void onClick(View v) {
        boolean newVal = !(Boolean) SpUtil.get("SAVE_AI_SPEECH", false);
        SpUtil.put("SAVE_AI_SPEECH", newVal);
        // A stored false becomes true and shows open_voice; a stored true becomes false and shows
        // close_voice.
        int resId = newVal ? R.drawable.open_voice : R.drawable.close_voice;
        icon.setImageResource(resId);
    }
}
