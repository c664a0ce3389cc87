// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's side towards the rest of the world: every message the app sends is handed to the relay
 * (the backend stand-in, when one runs), and {@link #deliverC2C} / {@link #deliverGroup} bring a message
 * from another user to the logged-in user: it is filed in its conversation and reaches the listeners.
 */
public final class V2TIMLocalServer {
    /** Sees each message sent by the logged-in user (receiver or groupID set). */
    public interface Relay {
        void onSend(V2TIMMessage message, String receiver, String groupID);
    }

    static volatile Relay relay;
    /** User id to {nickname, avatar url}, as the other side made them known. */
    static final Map<String, String[]> profiles = new ConcurrentHashMap<>();

    private V2TIMLocalServer() {
    }

    public static void setRelay(Relay r) {
        relay = r;
    }

    /** Makes a user's nickname and avatar known (shown as the conversation's name and face). */
    public static void setProfile(String userID, String nickName, String faceUrl) {
        profiles.put(userID, new String[]{nickName, faceUrl});
    }

    /** A C2C message from fromUser to the logged-in user. Dropped when not logged in or fromUser is blacklisted. */
    public static boolean deliverC2C(String fromUser, V2TIMMessage message) {
        V2TIMManager m = V2TIMManager.getInstance();
        synchronized (m) {
            if (m.loginUser == null || m.blackList.contains(fromUser)) return false;
        }
        message.sender = fromUser;
        message.userID = fromUser;
        message.groupID = null;
        return receive(message);
    }

    /** A message from fromUser in a group; it reaches the user only if the user has joined the group. */
    public static boolean deliverGroup(String groupID, String fromUser, V2TIMMessage message) {
        V2TIMManager m = V2TIMManager.getInstance();
        synchronized (m) {
            if (m.loginUser == null || !m.groups.contains(groupID)) return false;
        }
        message.sender = fromUser;
        message.userID = null;
        message.groupID = groupID;
        return receive(message);
    }

    private static boolean receive(V2TIMMessage message) {
        V2TIMManager m = V2TIMManager.getInstance();
        message.self = false;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.timestamp = System.currentTimeMillis() / 1000;
        boolean[] created = new boolean[1];
        V2TIMConversation c = m.store(message, true, created);
        m.post(() -> {
            for (V2TIMAdvancedMsgListener l : V2TIMManager.getMessageManager().listeners) l.onRecvNewMessage(message);
            if (message.groupID != null && message.elem instanceof V2TIMCustomElem) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(message.sender);
                for (V2TIMSimpleMsgListener l : m.simpleListeners) {
                    l.onRecvGroupCustomMessage(message.msgID, message.groupID, sender, ((V2TIMCustomElem) message.elem).getData());
                }
            }
            V2TIMManager.getConversationManager().notifyChanged(Collections.singletonList(c), created[0]);
        });
        return true;
    }
}
