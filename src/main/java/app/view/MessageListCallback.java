/*
 * Declares view hooks for a message list: a full batch of loaded messages, and one updated message
 * together with its list position.
 */
package app.view;

import com.gartevia.show.bean.MessageInfo;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for message list display. */
public interface MessageListCallback extends ActivityView {
    void onMessagesLoaded(List<MessageInfo> messages);
    void onMessageUpdated(MessageInfo msg, int position);
}
