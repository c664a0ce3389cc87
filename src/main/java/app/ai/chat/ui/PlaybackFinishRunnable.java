/*
 * Runs after one piece of speech finishes and advances the chat fragment's speechTexts queue,
 * treating the head as the text just played. The head is removed and, if more texts remain, the
 * new head is passed to startSpeech, so texts play one at a time in list order; e.g. with two
 * texts queued, the first run drops the first and starts the second, and the next run drops that
 * and hides the rl_speak panel.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AIChatFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.util.LogUtil;
import app.common.helper.util.StringUtils;

public final class PlaybackFinishRunnable implements Runnable {
    public final AIChatFragment fragment;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);

        // Does nothing when speech is disabled or the queue is null or empty, so no item is
        // removed in that case.
        if (fragment.speechTexts != null && fragment.speechTexts.size() != 0 && fragment.speechEnabled) {
            LogUtil.log("AIMessageListFragment", "setOnPlayFinish====" + fragment.speechTexts.size());
            StringUtils.logAppended(StringUtils.builder("上一个播放完毕:"), fragment.speechTexts.get(0),
                    "AIMessageListFragment");

            fragment.speechTexts.remove(0);
            if (fragment.speechTexts.size() > 0) {
                StringUtils.logAppended(StringUtils.builder("开始播放:"), fragment.speechTexts.get(0), "AIMessageListFragment");
                fragment.startSpeech(fragment.speechTexts.get(0));
            } else {
                LogUtil.log("AIMessageListFragment", "播放完成");
                fragment.rootView.findViewById(R.id.rl_speak).setVisibility(View.GONE);

                if (fragment.speechTexts == null) {
                    fragment.speechTexts = new ArrayList<>();
                } else {
                    LogUtil.log("AIMessageListFragment", "清除播放AI回复消息文本");
                    fragment.speechTexts.clear();
                }
            }
        }
    }

    public PlaybackFinishRunnable(AIChatFragment fragment) {
        this.fragment = fragment;
    }
}
