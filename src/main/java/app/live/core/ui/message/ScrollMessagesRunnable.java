package app.live.core.ui.message;

import com.gartevia.show.ui.message.ChatActivity;

import app.message.InputLayoutListener;

/**
 * Scrolls the private chat's message list to its last message.
 */
public class ScrollMessagesRunnable implements Runnable {
    public final InputLayoutListener layoutListener;

    public ScrollMessagesRunnable(InputLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void run() {
        ChatActivity activity = layoutListener.activity;
        if (activity.messageAdapter.getItemCount() > 0) {
            activity.messageLayout.smoothScrollToPosition(activity.messageAdapter.getItemCount() - 1);
        }
    }
}
