package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;

public final class OpenMessageListListener implements View.OnClickListener {
    public final AIChatFragment fragment;

    @Override
    public final void onClick(View view) {
        AIChatFragment fragment = this.fragment;
        if (fragment.host != null) {
            fragment.stopPlayback();
            fragment.resetInput();

            AIChatHost aiChatActivity = (AIChatHost) fragment.host;
            AIMessageFragment aiMessageFragment = aiChatActivity.messageFragment;

            aiMessageFragment.showFragment(aiMessageFragment.listFragment, "AIMessageListFragment");
            aiMessageFragment.listFragment.initView();
        }
    }

    public OpenMessageListListener(AIChatFragment fragment) {
        this.fragment = fragment;
    }
}
