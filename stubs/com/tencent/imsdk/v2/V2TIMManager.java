// Stand-in for the Tencent IM SDK (V2TIM, not served on Maven Central; native): a small in-process replacement.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service, in the process: the login, the groups joined, the blacklist and the conversations of the
 * logged-in user. Messages to and from other users pass through {@link V2TIMLocalServer}. Callbacks run on
 * the main thread, as the SDK's do.
 */
public class V2TIMManager {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_IN_GROUP = 10007;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    final Set<String> groups = new LinkedHashSet<>();
    final Set<String> blackList = new LinkedHashSet<>();
    volatile String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Logs in; a different user starts with empty conversations, groups and blacklist. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> { if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"); });
            return;
        }
        synchronized (this) {
            if (!userID.equals(loginUser)) {
                conversations.clear();
                groups.clear();
                blackList.clear();
            }
            loginUser = userID;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!checkLogin(callback)) return;
        synchronized (this) {
            groups.add(groupID);
        }
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!checkLogin(callback)) return;
        boolean was;
        synchronized (this) {
            was = groups.remove(groupID);
        }
        post(() -> {
            if (callback == null) return;
            if (was) callback.onSuccess();
            else callback.onError(ERR_NOT_IN_GROUP, "not a member of " + groupID);
        });
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    boolean checkLogin(V2TIMCallback callback) {
        if (loginUser != null) return true;
        post(() -> { if (callback != null) callback.onError(ERR_NOT_LOGGED_IN, "not logged in"); });
        return false;
    }

    void post(Runnable r) {
        mainHandler.post(r);
    }

    /** Files a message in its conversation; returns the conversation and whether it is new. */
    synchronized V2TIMConversation store(V2TIMMessage msg, boolean unread, boolean[] created) {
        String id = V2TIMConversation.idOf(msg.userID, msg.groupID);
        V2TIMConversation c = conversations.get(id);
        created[0] = c == null;
        if (c == null) {
            c = new V2TIMConversation(id);
            conversations.put(id, c);
        }
        synchronized (c.messages) {
            c.messages.add(msg);
        }
        if (unread) c.unreadCount++;
        return c;
    }

    synchronized List<V2TIMConversation> conversationList() {
        return new ArrayList<>(conversations.values());
    }
}
