/*
 * Click handler that, when the chat fragment has a listener, stops speech and hides the keyboard,
 * then has the host AIMessageFragment show its settingFragment under the tag AIMessageListFragment
 * and calls initView on it; the listener must be a ChatFragmentListener or the cast throws.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;

public final class OpenMessageListListener implements View.OnClickListener {
    public final AIChatFragment fragment;

    @Override
    public final void onClick(View view) {
        if (fragment.listener != null) {
            fragment.stopSpeech();
            fragment.hideKeyboard();

            ChatFragmentListener aiChatActivity = (ChatFragmentListener) fragment.listener;
            AIMessageFragment aiMessageFragment = aiChatActivity.fragment;

            aiMessageFragment.showFragment(aiMessageFragment.settingFragment, "AIMessageListFragment");
            aiMessageFragment.settingFragment.initView();
        }
    }

    public OpenMessageListListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }
}
