// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A conversation ("c2c_" + user id or "group_" + group id) with its messages and unread count. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    static String idOf(String userID, String groupID) {
        return groupID != null && !groupID.isEmpty() ? "group_" + groupID : "c2c_" + userID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring(4) : null;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring(6) : null;
    }

    /** The peer's nickname when its profile is known, else its id (or the group id). */
    public String getShowName() {
        String id = getType() == V2TIM_C2C ? getUserID() : getGroupID();
        String[] profile = V2TIMLocalServer.profiles.get(id);
        return profile != null && profile[0] != null ? profile[0] : id;
    }

    /** The peer's avatar when its profile is known, else null. */
    public String getFaceUrl() {
        String[] profile = V2TIMLocalServer.profiles.get(getType() == V2TIM_C2C ? getUserID() : getGroupID());
        return profile == null ? null : profile[1];
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
