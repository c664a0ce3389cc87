/*
 * Implements the message layout's event listener interface and keeps a reference to the chat
 * activity.
 */
package app.message;

import com.gartevia.show.im.view.MessageLayout;
import com.gartevia.show.ui.message.ChatActivity;

public class MessageLayoutListener implements MessageLayout.OnMessageEventListener {
    public final ChatActivity activity;

    public MessageLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }
}
