/*
 * Holds a message fragment as a message-list select listener and declares no methods of its own.
 */
package app.message;

import com.gartevia.show.ui.message.MessageFragment;
import com.gartevia.show.ui.message.MessageListFragment;

public class MessageFragmentListener implements MessageListFragment.MessageSelectListener {
    public final MessageFragment fragment;

    public MessageFragmentListener(MessageFragment fragment) {
        this.fragment = fragment;
    }
}
