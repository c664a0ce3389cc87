/*
 * Looks up start_message in the chat fragment's activity and hides it. The view is found by id on
 * each click instead of being kept.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AIChatFragment;

// Hides the start message view
public final class StartMessageHideListener implements View.OnClickListener {
    public final AIChatFragment chat;
    public StartMessageHideListener(AIChatFragment chat) { this.chat = chat; }
    @Override public void onClick(View v) {
        chat.getActivity().findViewById(R.id.start_message).setVisibility(View.GONE);
    }
}
