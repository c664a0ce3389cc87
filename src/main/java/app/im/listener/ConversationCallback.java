/*
 * Callback for loading conversations: it receives the loaded list, or an error code and
 * description.
 */
package app.im.listener;

import com.gartevia.show.bean.ConversationInfo;

import java.util.List;

public interface ConversationCallback {
    void onConversationsLoaded(List<ConversationInfo> conversations);
    void onLoadFailed(int code, String desc);
}
