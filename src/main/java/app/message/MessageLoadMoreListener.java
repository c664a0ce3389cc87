/*
 * Load-more listener for the chat list that asks the presenter for more message data, passing 2.
 * The anchor is the adapter's message at index 1, or null when the adapter is empty.
 */
package app.message;

import com.gartevia.show.im.view.MessageLayout;
import com.gartevia.show.ui.message.ChatActivity;

public class MessageLoadMoreListener implements MessageLayout.OnLoadMoreListener {
    public final ChatActivity activity;

    public MessageLoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadMessageData(
                activity.messageAdapter.getItemCount() > 0 ? activity.messageAdapter.getMessageAt(1) : null,
                2);
    }
}
