/*
 * Click listener for a whole conversation row. It forwards the row position and conversation
 * captured when it was built to the adapter listener's onItemClick.
 */
package app.message;

import android.view.View;

import com.gartevia.show.bean.ConversationInfo;

public class ConversationItemClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationViewHolder holder;
    public final int position;
    public final ConversationInfo conversation;

    public ConversationItemClickListener(ConversationAdapter.ConversationViewHolder holder,
                                         int position, ConversationInfo conversation) {
        this.holder = holder;
        this.position = position;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemClick(position, conversation);
    }
}
