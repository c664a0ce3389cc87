/*
 * Reacts to the message list's empty-tip signal by setting the fragment's follow red dot. The dot
 * is hidden when visible is true and shown when it is false.
 */
package app.message;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.ui.message.MessageFragment;
import com.gartevia.show.ui.message.MessageListFragment;

public class MessageListCallback implements MessageListFragment.UnreadStateListener {
    public final MessageFragment fragment;

    public MessageListCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setEmptyTipVisible(boolean visible) {
        TextView v = this.fragment.followRedDot;
        // A null view makes the call a no-op.
        if (v == null) {
            return;
        }
        if (visible) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
