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
            MessageClickHandler handler = (MessageClickHandler) listener;
            AIChatFragment chatFragment = handler.fragment;
            if (chatFragment.remainingCount == 0) {
                ToastHelper.show("Exceeded limit this month. Get more quota by receiving gifts.");
            } else if (!chatFragment.replyDone) {
                ToastHelper.show("Please wait for AI to reply");
            } else if (message != null && !TextUtils.isEmpty(message.getQuestion())) {
                handler.fragment.onAskStarted();
                handler.fragment.lastQuestion = message.getQuestion();
                AIQuestionSender.getInstance().send(message.getQuestion(), handler.fragment.chatModel.getModelId());
                AIChatFragment askingFragment = handler.fragment;
                askingFragment.replyDone = false;
                askingFragment.asking = true;
                Context context = askingFragment.context;
                DbManager.ChatStore.context = context;
                try {
                    DbManager.ChatStore.getInstance().chatMessageDao.delete(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message is asked again, so its old entry leaves the list
                AIMessageAdapter messageAdapter = handler.fragment.messageAdapter;
                if (messageAdapter != null) {
                    List<AIChatMessage> messages = messageAdapter.messages;
                    if (messages != null && position < messages.size()) {
                        messageAdapter.messages.remove(position);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
