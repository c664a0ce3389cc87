/*
 * Touch listener that hides the chat input's soft keyboard on every touch of the view it is
 * attached to.
 */
package app.message;

import android.view.MotionEvent;
import android.view.View;

import com.gartevia.show.ui.message.ChatActivity;

public class ChatTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;

    public ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputLayout.hideSoftInput();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
