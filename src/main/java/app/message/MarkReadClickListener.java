/*
 * Click handler for a row's slide-menu button. It marks one-to-one messages with the
 * conversation's id as read through the IM SDK, then closes the row's slide menu.
 */
package app.message;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.im.view.slide.SlideItemView;

public class MarkReadClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationViewHolder holder;
    public final ConversationInfo conversation;

    public MarkReadClickListener(ConversationAdapter.ConversationViewHolder holder, ConversationInfo conversation) {
        this.holder = holder;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View shieldView) {
        String id = conversation.getId();
        // Passing a null callback means the result of the read request is not observed; the menu
        // closes immediately either way.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null);
        SlideItemView slideView = holder.slideView;
        slideView.opened = false;
        slideView.smoothScrollTo(0, 0);
    }
}
