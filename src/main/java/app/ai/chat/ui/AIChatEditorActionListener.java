/*
 * Sends the typed chat text when the keyboard reports a send action or an Enter key-down, but only
 * when quota remains and the previous AI reply has finished. A sent question goes to the
 * dispatcher with the current model id. Sending also clears replyFinished, which blocks further
 * sends until it is set again. The input is then cleared and the message is appended locally so it
 * shows before any reply arrives.
 */
package app.ai.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import app.util.AppUtils;
import app.util.ToastHelper;

public class AIChatEditorActionListener implements TextView.OnEditorActionListener {
    public final AIChatFragment fragment;

    public AIChatEditorActionListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Only a quota of exactly zero blocks sending; returning false leaves the event
            // unconsumed.
            if(fragment.aiTokens == 0){
                ToastHelper.showLongToast("Exceeded limit this month. Get more quota by receiving gifts.");
                return false;
            }
            if (!fragment.replyFinished) {
                ToastHelper.showLongToast("Please wait for AI to reply");
                return false;
            }
            String text = fragment.editMessage.getText().toString();
            // Whitespace-only input is ignored, but non-empty input is sent untrimmed, with its
            // surrounding spaces kept.
            if (text.trim().isEmpty()) {
                return false;
            }
            fragment.hideKeyboard();
            AIEmqDispatcher.getInstance().sendAskMessage(text, fragment.model.getModelId());
            //锁定发送按钮
            fragment.replyFinished = false;
            fragment.editMessage.setText("");
            //立刻显示发送的文字
            appendChatMsg(text);
            AppUtils.hideKeyboard(fragment.getActivity());
            return true;
        }
        return false;
    }

    private void appendChatMsg(String text) {
        // Stores the last sent text on the fragment and saves the message before showing it; with
        // a null adapter the message is saved but not added to the visible list.
        fragment.currentText = text;
        AIChatMessage sendMessage = new AIChatMessage(true, text, MyApplication.instance.getUserDataBean().getHeadImg(), fragment.model.getAvatarUrl(),  false, 0, System.currentTimeMillis());
        AIChatFragment.saveMessage(fragment, sendMessage);
        if(fragment.adapter != null) {
            fragment.adapter.addMessage(sendMessage);
            fragment.scrollToBottom();
        }
    }
}
