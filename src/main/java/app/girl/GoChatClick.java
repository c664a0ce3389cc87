/*
 * Click handler for a row's chat button. It shows a toast and stops when the row's user id is
 * blacklisted. Otherwise it opens ChatActivity through the adapter's context, passing the
 * nickname, avatar URL and id as extras.
 */
package app.girl;

import app.util.AppUtils;
import android.content.Intent;
import android.view.View;

import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.message.ChatActivity;

import app.util.ToastHelper;

public class GoChatClick implements View.OnClickListener {
    public final GirlListAdapter adapter;
    public final ListDataBean bean;

    public GoChatClick(GirlListAdapter adapter, ListDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        // The numeric user id is turned into a String both for the blacklist check and for the
        // "toId" extra.
        if(AppUtils.isBlacklisted(String.valueOf(bean.getUserId()))){
            ToastHelper.showShortToast("You have blacklisted the user");
            return;
        }
        intent.putExtra("toName", bean.getNick());
        intent.putExtra("toHeadUrl", bean.getHeadImg());
        intent.putExtra("toId", String.valueOf(bean.getUserId()));
        adapter.context.startActivity(intent);
    }
}
