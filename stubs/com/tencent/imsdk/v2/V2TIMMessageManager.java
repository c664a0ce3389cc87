// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Creates and sends messages, reads history, marks C2C conversations read. */
public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(elem);
    }

    /**
     * Sends to a user (receiver) or a group (groupID): the message is filed in its conversation as sent by
     * the logged-in user, handed to the relay, and the callback answers with it. A group must have been joined.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        boolean toGroup = groupID != null && !groupID.isEmpty();
        int code = 0;
        String desc = null;
        synchronized (m) {
            if (m.loginUser == null) {
                code = V2TIMManager.ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (message == null || (!toGroup && (receiver == null || receiver.isEmpty()))) {
                code = V2TIMManager.ERR_INVALID_PARAMETERS;
                desc = "no message or no receiver";
            } else if (toGroup && !m.groups.contains(groupID)) {
                code = V2TIMManager.ERR_NOT_IN_GROUP;
                desc = "not a member of " + groupID;
            }
        }
        if (code != 0) {
            if (message != null) message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            int c = code;
            String d = desc;
            m.post(() -> { if (callback != null) callback.onError(c, d); });
            return message == null ? null : message.msgID;
        }
        message.sender = m.loginUser;
        message.userID = toGroup ? null : receiver;
        message.groupID = toGroup ? groupID : null;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        boolean[] created = new boolean[1];
        V2TIMConversation conversation = m.store(message, false, created);
        V2TIMLocalServer.Relay relay = V2TIMLocalServer.relay;
        m.post(() -> {
            if (relay != null) relay.onSend(message, message.userID, message.groupID);
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            V2TIMManager.getConversationManager().notifyChanged(Collections.singletonList(conversation), created[0]);
        });
        return message.msgID;
    }

    /** Up to count messages of the C2C conversation with userID older than lastMsg (all when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        List<V2TIMMessage> out = new ArrayList<>();
        synchronized (m) {
            V2TIMConversation c = m.conversations.get(V2TIMConversation.idOf(userID, null));
            if (c != null) {
                synchronized (c.messages) {
                    int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
                    for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(c.messages.get(i));
                }
            }
        }
        m.post(() -> { if (callback != null) callback.onSuccess(out); });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        V2TIMConversation c;
        synchronized (m) {
            c = m.conversations.get(V2TIMConversation.idOf(userID, null));
            if (c != null) c.unreadCount = 0;
        }
        m.post(() -> {
            if (c != null) V2TIMManager.getConversationManager().notifyChanged(Collections.singletonList(c), false);
            if (callback != null) callback.onSuccess();
        });
    }
}
