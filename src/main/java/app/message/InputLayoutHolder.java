/*
 * Keeps a reference to the chat activity; the permission callbacks reach its presenter and input
 * layout through it.
 */
package app.message;

import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.ChatActivity;

public class InputLayoutHolder implements InputLayoutUI.OnActionListener {
    public final ChatActivity activity;

    public InputLayoutHolder(ChatActivity activity) {
        this.activity = activity;
    }
}
