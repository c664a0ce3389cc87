/*
 * Hosts the AI chat and settings screens as child fragments. initParams creates both with the same
 * model instance and shows the chat screen. showFragment switches the visible child by hiding the
 * current one and showing the target, adding the target to the container only the first time.
 * After settings are saved, AIMessageFragmentCallback re-runs the chat fragment's initView, so its
 * header reads the updated shared model.
 */
package com.gartevia.show.ui.ai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.AiChatModel;

import androidx.fragment.app.FragmentTransaction;

import app.ai.chat.ui.ChatFragmentListener;

public class AIMessageFragment extends BaseFragment {

    public Fragment currentFragment;
    public AIChatFragment chatFragment;
    public AISettingFragment settingFragment;
    public AiChatModel model;
    public AIMessageFragment(AiChatModel item) {
        this.model = item;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a_i_message;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {

        chatFragment = new AIChatFragment(model,new ChatFragmentListener(this));
        settingFragment = new AISettingFragment(model, new AIMessageFragmentCallback(this));
        showFragment(chatFragment, "AIMessageListFragment");
    }

    /**
     * Given to the settings fragment, which calls onSettingChange only after a successful save has
     * already written the new values into the shared model.
     */
    public static final class AIMessageFragmentCallback implements AISettingFragment.AISettingFragmentCallback {
        public final AIMessageFragment messageFragment;

        public AIMessageFragmentCallback(AIMessageFragment messageFragment) {
            this.messageFragment = messageFragment;
        }

        @Override
        public void onSettingChange() {
            // Refresh the chat header after the AI settings were saved
            if (messageFragment.chatFragment != null) {
                messageFragment.chatFragment.initView();
            }
        }
    }

    public final void showFragment(Fragment fragment, String tag) {
        // Returns early when the target is already current, so no transaction is committed.
        if (currentFragment != null && currentFragment == fragment) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children are added once and afterwards only hidden or shown, so each keeps its state
        // across switches.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_content, fragment, tag);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch commit even after the host's state has been
        // saved, at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
