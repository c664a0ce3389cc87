package app.im;

import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.MessageInfo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.im.listener.ConversationCallback;

/**
 * The signed-in user's one-to-one conversations, kept from the IM and handed to the screens that list them.
 */
public class ConversationManager {
    public static ConversationManager instance;
    public List<ConversationInfo> conversations = new ArrayList<>();
    public List<ConversationListener> listeners = new ArrayList<>();
    public UnreadListener unreadListener;

    public interface ConversationListener {
        void onConversationsUpdated(List conversations);
    }

    public interface UnreadListener {
        void updateUnread(int count);
    }

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads every conversation from the IM, page by page, then hands the whole list on.
     */
    public void loadConversations(ConversationCallback callback) {
        conversations.clear();
        loadPage(0, callback);
    }

    public void loadPage(long nextSeq, ConversationCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        conversations.add(toInfo(conversation));
                    }
                }
                if (!result.isFinished()) {
                    loadPage(result.getNextSeq(), callback);
                    return;
                }
                sort();
                if (callback != null) {
                    callback.onConversationsLoaded(new ArrayList<>(conversations));
                }
                notifyUnreadTotal(unreadListener);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onLoadFailed(code, desc);
                }
            }
        });
    }

    /**
     * New or changed conversations from the IM replace the ones with the same id.
     */
    public void mergeConversations(List<V2TIMConversation> changed) {
        for (V2TIMConversation conversation : changed) {
            if (conversation.getType() != V2TIMConversation.V2TIM_C2C) {
                continue;
            }
            ConversationInfo info = toInfo(conversation);
            boolean replaced = false;
            for (int i = 0; i < conversations.size(); i++) {
                if (conversations.get(i).getConversationId().equals(info.getConversationId())) {
                    conversations.set(i, info);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                conversations.add(info);
            }
        }
        sort();
        notifyListeners();
    }

    public void removeConversation(ConversationInfo conversation) {
        for (int i = conversations.size() - 1; i >= 0; i--) {
            if (conversations.get(i).getConversationId().equals(conversation.getConversationId())) {
                conversations.remove(i);
            }
        }
        notifyListeners();
    }

    public void notifyUnreadTotal(UnreadListener listener) {
        if (listener == null) {
            return;
        }
        int total = 0;
        for (ConversationInfo conversation : conversations) {
            total += conversation.getUnRead();
        }
        listener.updateUnread(total);
    }

    public void notifyListeners() {
        for (ConversationListener listener : new ArrayList<>(listeners)) {
            listener.onConversationsUpdated(new ArrayList<>(conversations));
        }
        notifyUnreadTotal(unreadListener);
    }

    public void sort() {
        Collections.sort(conversations, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Long.compare(time(b), time(a));
            }
        });
    }

    public static long time(ConversationInfo info) {
        return info.getLastMessage() == null ? 0 : info.getLastMessage().getMsgTime();
    }

    public static ConversationInfo toInfo(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        info.setId(conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setUnRead(conversation.getUnreadCount());
        V2TIMMessage last = conversation.getLastMessage();
        if (last != null) {
            MessageInfo message = new MessageInfo();
            message.setMsgTime(last.getTimestamp());
            message.setExtra(last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? last.getTextElem().getText() : "");
            info.setLastMessage(message);
            // The peer's nick and head travel in the custom data of each message, from the sender's side
            V2TIMCustomElem custom = ImMessageUtils.getCustomElem(last);
            if (custom != null && custom.getData() != null) {
                try {
                    JSONObject data = new JSONObject(new String(custom.getData()));
                    info.setTitle(data.optString(last.isSelf() ? "im_custom_nickto" : "im_custom_nickfrom"));
                    info.setIconUrl(data.optString(last.isSelf() ? "im_custom_imageto" : "im_custom_imagefrom"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }
}
