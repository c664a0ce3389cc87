// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.List;

/** The logged-in user's conversations, built from the messages sent and received. */
public class V2TIMConversationManager {
    private volatile V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** Conversations from nextSeq (an index), newest message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        List<V2TIMConversation> all = m.conversationList();
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        V2TIMConversationResult result = new V2TIMConversationResult(all.subList(from, to), to, to >= all.size());
        m.post(() -> { if (callback != null) callback.onSuccess(result); });
    }

    private static long time(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        long total = 0;
        for (V2TIMConversation c : m.conversationList()) total += c.unreadCount;
        long t = total;
        m.post(() -> { if (callback != null) callback.onSuccess(t); });
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        boolean found;
        synchronized (m) {
            found = m.conversations.remove(conversationID) != null;
        }
        m.post(() -> {
            if (callback == null) return;
            if (found) callback.onSuccess();
            else callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
        });
    }

    /** Called on the main thread when messages change conversations. */
    void notifyChanged(List<V2TIMConversation> changed, boolean created) {
        V2TIMConversationListener l = listener;
        if (l == null) return;
        if (created) l.onNewConversation(changed);
        else l.onConversationChanged(changed);
    }
}
