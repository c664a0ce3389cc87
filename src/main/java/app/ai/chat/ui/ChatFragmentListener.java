/*
 * Holds the AIMessageFragment it was built with, as an AIChatFragment.AIChatListener, and adds no
 * behaviour of its own.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;

public final class ChatFragmentListener implements AIChatFragment.AIChatListener {
    public final AIMessageFragment fragment;

    public ChatFragmentListener(AIMessageFragment fragment) {
        this.fragment = fragment;
    }
}
