/*
 * IM SDK callback that runs after a conversation removal succeeds. It drops the conversation from
 * the adapter's list and from the shared ConversationManager, then refreshes the list. Errors are
 * ignored.
 */
package app.message;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.gartevia.show.bean.ConversationInfo;

import app.im.ConversationManager;

public class ConversationRemoveCallback implements V2TIMCallback {
    public final ConversationAdapter adapter;
    public final ConversationInfo conversation;

    public ConversationRemoveCallback(ConversationAdapter adapter, ConversationInfo conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess() {
        // remove(Object) matches by equals, so a conversation that is already absent leaves the
        // list unchanged.
        adapter.conversations.remove(conversation);
        adapter.notifyDataSetChanged();
        ConversationManager.getInstance().removeConversation(conversation);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String desc) {
    }
}
