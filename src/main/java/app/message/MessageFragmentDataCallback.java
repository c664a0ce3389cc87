/*
 * Conversation-list listener for MessageFragment that passes each updated list to the fragment's
 * presenter as a MessagePresenter refresh.
 */
package app.message;

import app.im.ConversationManager;
import app.mvp.MvpPresenter;

import com.gartevia.show.presenter.MessagePresenter;
import com.gartevia.show.ui.message.MessageFragment;

import java.util.List;

public final class MessageFragmentDataCallback implements ConversationManager.ConversationListener {
    public final MessageFragment fragment;

    public MessageFragmentDataCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConversationsUpdated(List conversations) {
        MvpPresenter presenter = this.fragment.presenter;
        // A null presenter drops the update. The cast below requires any non-null presenter to be
        // a MessagePresenter, or it throws ClassCastException.
        if (presenter == null) return;
        MessagePresenter p = (MessagePresenter) presenter;
        p.onRefresh(conversations);
    }
}
