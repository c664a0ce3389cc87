/*
 * Keeps the chat list scrolled to its newest message whenever the observed view shrinks from the
 * bottom, such as when the soft keyboard opens.
 */
package app.message;

import android.view.View;

import com.gartevia.show.ui.message.ChatActivity;

public class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatActivity activity;

    public ChatLayoutChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A smaller bottom than before means the view got shorter; if the view grew or stayed the
        // same size, nothing happens.
        if (bottom < oldBottom) {
            // Posting defers the scroll until after the current layout pass, so the list scrolls
            // using its new height.
            activity.messageLayout.post(new Runnable() {
                @Override
                public void run() {
                    // With an empty adapter the target would be -1, so the scroll is skipped.
                    if (activity.messageAdapter.getItemCount() > 0) {
                        activity.messageLayout.smoothScrollToPosition(activity.messageAdapter.getItemCount() - 1);
                    }
                }
            });
        }
    }
}
