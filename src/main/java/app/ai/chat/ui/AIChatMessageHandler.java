/*
 * Turns streamed AI reply events into chat rows on the fragment. Each text segment is appended to
 * pendingTexts, and the whole text is rebuilt and shown in one row whose position is kept in
 * selectedIndex. "[DONE]" stores the finished text and resets that state. Token counts end a reply
 * that has a stop pending once they reach zero.
 */
package app.ai.chat.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.bean.AIEmqMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import java.util.ArrayList;

import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ToastHelper;

// 实现AI消息响应处理逻辑的类
public class AIChatMessageHandler implements AIEmqDispatcher.AIEmqListener {
    public final AIChatFragment fragment;

    public AIChatMessageHandler(AIChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(AIEmqMessage emqMessage) {
        // While the adapter or model is null, every message is dropped, including "[DONE]", and
        // the pending segments are left as they are.
        if (fragment.adapter == null || fragment.model == null) return;

        // Code 304 ends the reply and shows the server error, while 1004 ends it through
        // finishReply.
        if (emqMessage.getCode() == 304) {
            fragment.replyFinished = true;
            ToastHelper.showLongToast(emqMessage.getError());
        } else if (emqMessage.getCode() == 1004) {
            fragment.replyFinished = true;
            AIChatFragment.finishReply(fragment);
        } else {
            String replyContent = emqMessage.getReplyContent();
            if (TextUtils.isEmpty(replyContent)) return;

            if (replyContent.equals("[DONE]")) {
                fragment.replyFinished = true;

                StringBuffer stringBuffer = new StringBuffer();
                for (String segment : fragment.pendingTexts) {
                    stringBuffer.append(segment);
                }

                // Uses the same arguments as the streaming row below except the fifth, which is
                // false here instead of true, and the time is not updated. For segments "Hel" and
                // "lo" the stored text is "Hello".
                fragment.pendingMessage = new AIChatMessage(false, stringBuffer.toString(), MyApplication.instance.getUserDataBean().getHeadImg(), fragment.model.getAvatarUrl(), false, 0, fragment.lastMessageTime);
                fragment.pendingMessage.setQuestion(fragment.currentText);
                AIChatFragment.saveMessage(fragment, fragment.pendingMessage);
                // Saving happens before the row update, and the final message overwrites the
                // streaming row at selectedIndex.
                fragment.adapter.updateMessage(fragment.pendingMessage, fragment.selectedIndex);

                LogUtil.log("AIMessageListFragment", "消息完成:" + new Gson().toJson(fragment.pendingMessage));
                LogUtil.log("AIMessageListFragment", "消息索引:" + fragment.selectedIndex);

                fragment.scrollToBottom();

                // Clearing and resetting to -1 makes the next segment start a new row instead of
                // overwriting this one.
                fragment.pendingTexts.clear();
                fragment.selectedIndex = -1;
            } else {
                fragment.replyFinished = false;
                if (fragment.pendingTexts == null) fragment.pendingTexts = new ArrayList<>();
                fragment.pendingTexts.add(emqMessage.getReplyContent());

                String speechSegment = emqMessage.getReplyContent();
                // When the SAVE_AI_SPEECH preference is on, segments are queued. Only the segment
                // that brings the queue size to 1 starts speech here; later ones are only
                // appended.
                if ((Boolean) SpUtil.get("SAVE_AI_SPEECH", Boolean.FALSE)) {
                    if (fragment.speechTexts == null) fragment.speechTexts = new ArrayList<>();
                    fragment.speechTexts.add(speechSegment);
                    if (fragment.speechTexts.size() == 1) {
                        LogUtil.log("AIMessageListFragment", "开始播放:" + fragment.speechTexts.get(0));
                        fragment.startSpeech(fragment.speechTexts.get(0));
                    }
                }

                // The full text is rebuilt from all segments each time, so the row always shows
                // everything received so far.
                StringBuffer stringBuffer = new StringBuffer();
                for (String segment : fragment.pendingTexts) {
                    stringBuffer.append(segment);
                }

                // The message takes the lastMessageTime held before this segment. A nonzero reply
                // time is stored afterwards, so it only applies from the next build on.
                fragment.pendingMessage = new AIChatMessage(false, stringBuffer.toString(), MyApplication.instance.getUserDataBean().getHeadImg(), fragment.model.getAvatarUrl(), true, 0, fragment.lastMessageTime);
                if (emqMessage.getReplyTime() != 0)
                    fragment.lastMessageTime = emqMessage.getReplyTime();
                fragment.pendingMessage.setQuestion(fragment.currentText);
                // -1 means no row exists for this reply yet. addMessage returns the new row's
                // index, which later segments then update.
                if (fragment.selectedIndex == -1) {

                    // 第一次创建一条新消息，用来后面使用
                    LogUtil.log("AIMessageListFragment", "新添加消息:" + new Gson().toJson(fragment.pendingMessage));
                    fragment.selectedIndex = fragment.adapter.addMessage(fragment.pendingMessage);
                    LogUtil.log("AIMessageListFragment", "消息索引:" + fragment.selectedIndex);
                    fragment.scrollToBottom();
                } else {
                    fragment.scrollToBottom();
                    LogUtil.log("AIMessageListFragment", "覆盖上一条消息:" + new Gson().toJson(fragment.pendingMessage));
                    LogUtil.log("AIMessageListFragment", "消息索引:" + fragment.selectedIndex);
                    fragment.adapter.updateMessage(fragment.pendingMessage, fragment.selectedIndex);
                }
            }
        }
    }

    @Override
    public void onAiTokens(int tokens) {
        fragment.aiTokens = tokens;

        // A pending stop waits until tokens reach 0 or below, and the flag is cleared after
        // finishReply runs.
        if (fragment.pendingStop && tokens <= 0) {
            AIChatFragment.finishReply(fragment);
            fragment.pendingStop = false;
        }
    }
}
