/*
 * Hosts the AI section by showing one child fragment: either the chat screen or the creation
 * wizard. On start it reads a cached model JSON stored under the user's id and the key
 * "SAVE_AI_MODEL". A model with hasChatModel equal to 1 opens AIMessageFragment, and any other
 * cached model opens AiCreateFragment. With nothing cached it asks the server with request code
 * 3040 and hands the reply to ModelInfoCallback. showFragment swaps the visible child by hiding
 * the previous one.
 */
package com.gartevia.show.ui.ai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AiChatModel;

import app.common.helper.util.StringUtils;
import app.net.ApiClient;
import app.ai.chat.ui.AiCreatedCallback;
import app.ai.chat.ui.ModelInfoCallback;
import app.util.SpUtil;

import org.json.JSONObject;

public class AiFragment extends BaseFragment {
    public Fragment childFragment;
    public static final int VIEW_TYPE_DEFAULT = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public void initListener() {
        // An empty string is the default, so an empty result means nothing is cached for this
        // user.
        String cacheModel = (String) SpUtil.get(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_AI_MODEL", "");
        if (!cacheModel.isEmpty()) {
            AiChatModel aiChatModel = (AiChatModel) StringUtils.parseJson(cacheModel, AiChatModel.class);
            // The wizard is built with an AiCreatedCallback tied to this fragment and model, even
            // when the chat screen is shown instead.
            AiCreateFragment aiCreateFragment = new AiCreateFragment(aiChatModel, new AiCreatedCallback(AiFragment.this, aiChatModel));
            // 已经创建ai, 直接进入聊天界面
            if (aiChatModel.getHasChatModel() == 1) {
                showFragment(new AIMessageFragment(aiChatModel), "AIMessageFragment");
            } else {
                showFragment(aiCreateFragment, "AiCreateFragment");
            }
        } else {
            // No cache: ask for the model with an empty JSON body and request code 3040.
            new ApiClient().requestInterface(new JSONObject(), 3040, new ModelInfoCallback(this));
        }
    }

    /**
     * Showing the child already visible does nothing, a fragment is added only the first time, and
     * the previous child is hidden rather than removed so it keeps its state.
     */
    public final void showFragment(BaseFragment to, String addTag) {
        if (childFragment == null || childFragment != to) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) {
                transaction.add(R.id.fragment_content, to, addTag);
            }
            if (childFragment != null) {
                transaction.hide(childFragment);
            }
            childFragment = to;
            transaction.show(to);
            // commit() runs the transaction later, not at once.
            transaction.commit();
        }
    }
}
