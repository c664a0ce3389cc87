/*
 * Declares two view hooks, one for the first load and one for later updates. Each hook receives
 * the full conversation list and the unread subset as separate ArrayLists.
 */
package app.view;

import com.gartevia.show.bean.ConversationInfo;

import java.util.ArrayList;

import app.mvp.ActivityView;

public interface ConversationListCallback extends ActivityView {
    void onConversationsLoaded(ArrayList<ConversationInfo> all, ArrayList<ConversationInfo> unread);
    void onConversationsUpdated(ArrayList<ConversationInfo> all, ArrayList<ConversationInfo> unread);
}
