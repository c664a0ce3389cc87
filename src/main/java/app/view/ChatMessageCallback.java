/*
 * Declares the hooks a presenter calls to push chat updates to the view: new message batches,
 * loaded history with a request count, one message's status at a list position, and a ranged
 * refresh by start and count.
 */
package app.view;

import com.gartevia.show.bean.MessageInfo;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for chat messages. */
public interface ChatMessageCallback extends ActivityView {
    void onNewMessage(List<MessageInfo> messages);
    void onHistoryLoaded(List<MessageInfo> messages, int reqCnt);
    void onMessageStatusChanged(MessageInfo msg, int position);
    void onMessageRangeUpdated(int start, int count);
}
