/*
 * Returns from settings to the chat screen through the parent message fragment, reached via the
 * settings fragment's callback.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AISettingFragment;

public final class AiSettingOpenMessageListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public AiSettingOpenMessageListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        AISettingFragment.AISettingFragmentCallback messageFragmentCallback = fragment.listener;
        if (messageFragmentCallback != null) {
            // The cast requires the settings callback to be the message fragment's callback type;
            // any other implementation throws ClassCastException here.
            AIMessageFragment.AIMessageFragmentCallback messageFragment = (AIMessageFragment.AIMessageFragmentCallback)messageFragmentCallback;
            //开启ai对话
            AIMessageFragment parent = messageFragment.messageFragment;
            // If the chat fragment has not been created yet, the click does nothing.
            if(parent.chatFragment != null) {
                parent.showFragment(parent.chatFragment, "AIMessageListFragment");
            }
        }
    }
}
