/*
 * Handles the clear-records button in settings. It shows a toast and follows the settings listener
 * to the message fragment and its chat fragment. It then deletes every row of the chat table,
 * detaches cached entities, empties the adapter's list and shows the chat fragment again. The
 * toast still appears when the chat fragment is null, but then nothing is deleted.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AIChatFragment;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AISettingFragment;

import java.util.ArrayList;

import app.session.DbManager;
import org.greenrobot.greendao.AbstractDao;
import app.util.ToastHelper;
import app.common.helper.util.StringUtils;

public final class ClearChatClickListener implements View.OnClickListener {
    public final AISettingFragment setting;
    public ClearChatClickListener(AISettingFragment setting) { this.setting = setting; }
    @Override public void onClick(View v) {
        if (setting.listener != null) {
            ToastHelper.showLongToast("You have cleared all chat records");
            AIMessageFragment.AIMessageFragmentCallback listener =
                    (AIMessageFragment.AIMessageFragmentCallback) setting.listener;
            AIMessageFragment listener2 = listener.messageFragment;
            AIChatFragment chatFragment = listener2.chatFragment;
            if (chatFragment != null) {
                DbManager.ChatStore.context = chatFragment.context;
                AbstractDao helper = DbManager.ChatStore.getInstance().helper;
                // Empty the stored chat table and drop the cached entities
                helper.getDatabase().execSQL(StringUtils.newBuilder("DELETE FROM '").append(helper.getTablename()).append("'").toString());
                helper.detachAll();
                if (chatFragment.adapter != null) {
                    // The index is set to -1 so no row stays marked once the list is empty.
                    chatFragment.selectedIndex = -1;
                    AIMessageAdapter r = chatFragment.adapter;
                    // A null list is replaced by an empty one, so the adapter always has a list to
                    // count.
                    if (r.messageList == null) {
                        r.messageList = new ArrayList<>();
                    } else {
                        r.messageList.clear();
                    }
                    r.notifyDataSetChanged();
                }
                listener2.showFragment(listener2.chatFragment, "AIMessageListFragment");
            }
        }
    }
}
