/*
 * Click listener for a conversation row's slide action. It forwards the view, row position and
 * conversation captured when it was built to the adapter's listener.
 */
package app.message;

import android.view.View;

import com.gartevia.show.bean.ConversationInfo;

public class ConversationActionClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationViewHolder holder;
    public final View view;
    /**
     * This is the position as captured at construction; it is not read again from the holder at
     * click time.
     */
    public final int position;
    public final ConversationInfo conversation;

    public ConversationActionClickListener(ConversationAdapter.ConversationViewHolder holder,
                                           View view, int position, ConversationInfo conversation) {
        this.holder = holder;
        this.view = view;
        this.position = position;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemSlideAction(view, position, conversation);
    }
}
