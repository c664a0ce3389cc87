/*
 * Resends an earlier question from the AI chat when its retry control is tapped. The chat fragment
 * is reached through the message adapter's listener, and a retry goes ahead only when the fragment
 * has tokens left and no reply is pending. A retry sends the question again and marks the fragment
 * as waiting. It then drops the old message both from the database and from the adapter's list.
 */
package app.ai.chat.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import java.util.List;

import app.session.DbManager;
import app.util.ToastHelper;

public final class ReAskClickListener implements View.OnClickListener {
    public final AIMessageAdapter adapter;
    public final AIChatMessage message;
    public final int position;

    public ReAskClickListener(AIMessageAdapter adapter, AIChatMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AIMessageAdapter.MessageListener listener = adapter.listener;
        if (listener != null) {
            // The cast requires the adapter's listener to be an AIChatFragmentListener.
            AIChatFragmentListener handler = (AIChatFragmentListener) listener;
            AIChatFragment chatFragment = handler.fragment;
            if (chatFragment.aiTokens == 0) {
                ToastHelper.showLongToast("Exceeded limit this month. Get more quota by receiving gifts.");
            } else if (!chatFragment.replyFinished) {
                ToastHelper.showLongToast("Please wait for AI to reply");
            } else if (message != null && !TextUtils.isEmpty(message.getQuestion())) {
                handler.fragment.hideKeyboard();
                handler.fragment.currentText = message.getQuestion();
                AIEmqDispatcher.getInstance().sendAskMessage(message.getQuestion(), handler.fragment.model.getModelId());
                AIChatFragment askingFragment = handler.fragment;
                // Cleared right after sending, so further retries get the wait toast until
                // replyFinished is set true again.
                askingFragment.replyFinished = false;
                Context context = askingFragment.context;
                // The store's static context is assigned from the chat fragment ahead of
                // getInstance().
                DbManager.ChatStore.context = context;
                try {
                    DbManager.ChatStore.getInstance().chatMessageDao.delete(message);
                } catch (Exception e) {
                    // A failed delete is only logged, so the list row below is still removed.
                    e.printStackTrace();
                }
                // The message is asked again, so its old entry leaves the list
                AIMessageAdapter messageAdapter = handler.fragment.adapter;
                if (messageAdapter != null) {
                    List<AIChatMessage> messages = messageAdapter.messageList;
                    // The position captured at bind time is removed only while it still lies
                    // inside the list.
                    if (messages != null && position < messages.size()) {
                        messageAdapter.messageList.remove(position);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
