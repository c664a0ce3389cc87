/*
 * Click handler that returns from settings to the chat list. It reaches the owning message
 * fragment through the settings listener, cast to AIMessageFragmentCallback, and shows that
 * fragment's chat fragment under the tag "AIMessageListFragment". With no listener or no chat
 * fragment, the click does nothing.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AISettingFragment;

public final class AISettingMessageClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;

    public AISettingMessageClickListener(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingFragment.listener != null) {
            AISettingFragment.AISettingFragmentCallback callback = this.settingFragment.listener;
            if (((AIMessageFragment.AIMessageFragmentCallback) callback).messageFragment.chatFragment != null) {
                AIMessageFragment messageFragment = ((AIMessageFragment.AIMessageFragmentCallback) callback).messageFragment;
                messageFragment.showFragment(messageFragment.chatFragment, "AIMessageListFragment");
            }
        }
    }
}
