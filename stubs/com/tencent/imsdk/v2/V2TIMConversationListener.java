// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.List;

/** Told when a conversation is created or changes (new message, read, deleted unread). */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationGroupDeleted(String groupName) {
    }

    public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
    }
}
