/*
 * Holds the chat fragment for an adapter message listener and adds no behavior of its own.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AIChatFragment;

public class AIChatFragmentListener implements AIMessageAdapter.MessageListener {
    public final AIChatFragment fragment;

    public AIChatFragmentListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

}
