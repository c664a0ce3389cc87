/*
 * Click handler for a row's delete button. It asks the IM SDK to delete the conversation by id and
 * closes the row's slide menu straight away. When the server reports success, it removes the
 * conversation from the adapter list and from the ConversationManager.
 */
package app.message;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.im.view.slide.SlideItemView;

import app.im.ConversationManager;

public class DeleteConversationClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationViewHolder holder;
    public final ConversationInfo conversation;
    public final int position;

    public DeleteConversationClickListener(ConversationAdapter.ConversationViewHolder holder,
                                           ConversationInfo conversation, int position) {
        this.holder = holder;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(View deleteV) {
        String id = conversation.getConversationId();
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The index is looked up again by value because the list may have changed before
                // the asynchronous reply arrived; a missing conversation ends the callback without
                // changes.
                int index = holder.adapter.conversations.indexOf(conversation);
                if (index < 0) {
                    return;
                }
                holder.adapter.conversations.remove(index);
                holder.adapter.notifyDataSetChanged();
                ConversationManager.getInstance().removeConversation(conversation);
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // The request is asynchronous, so the steps below run before the callback and close the
        // row whatever the outcome.
        V2TIMManager.getConversationManager()
                .deleteConversation(id, callback);
        SlideItemView slideView = holder.slideView;
        // Clearing opened and scrolling to 0,0 together return the row to its closed position.
        slideView.opened = false;
        slideView.smoothScrollTo(0, 0);
        holder.adapter.notifyDataSetChanged();
    }
}
