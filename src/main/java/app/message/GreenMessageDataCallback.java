/*
 * Conversation-list listener for GreenMessageActivity that passes each updated list to the
 * activity's presenter as a MessagePresenter refresh.
 */
package app.message;

import app.im.ConversationManager;
import app.mvp.MvpPresenter;

import com.gartevia.show.presenter.MessagePresenter;
import com.gartevia.show.ui.message.GreenMessageActivity;

import java.util.List;

public final class GreenMessageDataCallback implements ConversationManager.ConversationListener {
    public final GreenMessageActivity activity;

    public GreenMessageDataCallback(GreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConversationsUpdated(List conversations) {
        MvpPresenter presenter = this.activity.presenter;
        // A null presenter drops the update. The cast below requires any non-null presenter to be
        // a MessagePresenter, or it throws ClassCastException.
        if (presenter == null) return;
        MessagePresenter p = (MessagePresenter) presenter;
        p.onRefresh(conversations);
    }
}
