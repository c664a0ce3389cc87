package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AISettingFragment;

import java.util.ArrayList;

import app.session.DbManager;
import app.util.ToastHelper;
import app.common.helper.util.StringUtils;

public final class ClearChatClickListener implements View.OnClickListener {
    public final AISettingFragment setting;
    public ClearChatClickListener(AISettingFragment setting) { this.setting = setting; }
    @Override public void onClick(View v) {
        AISettingFragment setting = this.setting;
        if (setting.callback != null) {
            ToastHelper.showLongToast("You have cleared all chat records");
            AIMessageFragment.AIMessageFragmentCallback listener =
                    (AIMessageFragment.AIMessageFragmentCallback) setting.callback;
            AIMessageFragment listener2 = listener.fragment;
            AIChatFragment chatFragment = listener2.chatFragment;
            if (chatFragment != null) {
                DbManager.ChatStore.context = chatFragment.context;
                n.b.b.a_2 helper = DbManager.ChatStore.getInstance().helper;
                // Empty the stored chat table and drop the cached entities
                helper.b_3.b(StringUtils.newBuilder("DELETE FROM '").append(helper.a.b).append("'").toString());
                n.b.b.h.a_2 cache = helper.d;
                if (cache != null) {
                    cache.clear();
                }
                if (chatFragment.messageAdapter != null) {
                    chatFragment.messageList = new ArrayList<>();
                    chatFragment.currentIndex = -1;
                    AiTextAdapterHolder r = chatFragment.messageAdapter;
                    if (r.items == null) {
                        r.items = new ArrayList<>();
                    } else {
                        r.items.clear();
                    }
                    r.notifyDataSetChanged();
                }
                listener2.showFragment(listener2.chatFragment, "AIMessageListFragment");
            }
        }
    }
}
