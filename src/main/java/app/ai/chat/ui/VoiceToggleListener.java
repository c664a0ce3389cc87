/*
 * Click handler that flips the chat fragment's mode between 0 and 1, swaps the toggle icon, and
 * shows editMessage in mode 0 or tvAiTalk in mode 1.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AIChatFragment;

public final class VoiceToggleListener implements View.OnClickListener {
    public final AIChatFragment fragment;
    public final ImageView toggleButton;

    @Override
    public final void onClick(View view) {
        // Any nonzero mode becomes 0 and 0 becomes 1, so after one click mode is always 0 or 1.
        int newMode = (fragment.mode != 0) ? 0 : 1;
        fragment.mode = newMode;

        toggleButton.setImageResource(newMode == 0 ? R.drawable.ai_send_voice : R.drawable.ai_text);
        fragment.tvAiTalk.setVisibility(fragment.mode == 1 ? View.VISIBLE : View.GONE);
        fragment.editMessage.setVisibility(fragment.mode == 0 ? View.VISIBLE : View.GONE);
    }

    public VoiceToggleListener(AIChatFragment fragment, ImageView toggleButton) {
        this.fragment = fragment;
        this.toggleButton = toggleButton;
    }
}
