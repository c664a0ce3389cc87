/*
 * Reloads the chat messages through loadMessages(false) each time the message layout reports that
 * its panel has closed.
 */
package app.ai.chat.ui;

import com.gartevia.show.im.view.MessageLayout;
import com.gartevia.show.ui.ai.AIChatFragment;

public class AIChatMessageListener implements MessageLayout.PanelCloseListener {
    public final AIChatFragment fragment;

    public AIChatMessageListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelClosed() {
        fragment.loadMessages(false);
    }
}
