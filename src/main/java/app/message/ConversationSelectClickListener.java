/*
 * Toggles the selected flag of the clicked conversation and asks the adapter to redraw that row.
 * Then it counts the selected conversations and tells the adapter's select listener whether all of
 * them are selected, so the caller can keep a "select all" state in step.
 */
package app.message;

import android.view.View;

import com.gartevia.show.bean.ConversationInfo;

public class ConversationSelectClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationViewHolder holder;
    public final ConversationInfo conversation;
    public final int position;

    public ConversationSelectClickListener(ConversationAdapter.ConversationViewHolder holder, ConversationInfo conversation, int position) {
        this.holder = holder;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(conversation.getSelectType()){
            conversation.setSelectType(false);

       }else {
            conversation.setSelectType(true);
        }

        // The row is redrawn before the listener check, so the toggle shows even when no listener
        // is set.
        holder.adapter.notifyItemChanged(position);

        if(holder.adapter.listener==null){
            return;
        }

        holder.adapter.conversations.set(position,conversation);

        int c=0;
        for (ConversationInfo conversationInfo:holder.adapter.conversations){
            if(conversationInfo.getSelectType()){
                c++;
            }
        }

        // For example, 3 selected out of 3 reports true, and 2 out of 3 reports false.
        if(c==holder.adapter.conversations.size()){
            holder.adapter.listener.onSelectChanged(true);
        }else {
            holder.adapter.listener.onSelectChanged(false);
        }

    }
}
