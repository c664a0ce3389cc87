/*
 * Shows the conversations whose message type is 1 under the "green" title. initView registers a
 * GreenMessageDataCallback with the shared ConversationManager, and onDestroy removes that same
 * instance. initListener asks the presenter to load the data, and results arrive through the
 * onConversations callbacks, which rebuild the filtered list and hand it to the adapter. Tapping a
 * row opens the user's profile; the slide action opens ChatActivity unless the user is
 * blacklisted.
 */
package com.gartevia.show.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.presenter.MessagePresenter;
import com.gartevia.show.ui.home.UserInfoActivity;

import app.im.ConversationManager;
import app.message.ConversationAdapter;
import app.message.GreenMessageDataCallback;
import app.util.ToastHelper;
import app.view.ConversationListCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GreenMessageActivity extends BaseActivity<MessagePresenter> 
    implements ConversationListCallback, ConversationManager.ConversationListener {

    public RecyclerView conversationList;
    public ConversationAdapter adapter;
    public static final int DEFAULT_MODE = 0;
    /**
     * Rebuilt as a new list on each load or update and shared with the adapter.
     */
    public List<ConversationInfo> conversations;
    public GreenMessageDataCallback dataCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_green_message;
    }

    @Override
    public void onConversationsLoaded(ArrayList<ConversationInfo> unreadOnly, ArrayList<ConversationInfo> all) {
        // The loading indicator is dismissed before the empty check, so an empty result leaves the
        // previous list on screen. The unreadOnly argument is not read.
        dismissLoading();
        if (!all.isEmpty()) {
            conversations = new ArrayList<>();
            for (ConversationInfo info : all) {
                if (info.getMessageType() == 1) {
                    conversations.add(info);
                }
            }
            adapter.conversations = conversations;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConversationsUpdated(ArrayList<ConversationInfo> unreadOnly, ArrayList<ConversationInfo> all) {
        {
            // Unlike onConversationsLoaded, this runs even when all is empty, which clears the
            // adapter's list.
            conversations = new ArrayList<>();
            for (ConversationInfo info : all) {
                if (info.getMessageType() == 1) {
                    conversations.add(info);
                }
            }
            adapter.conversations = conversations;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager conversationManager = ConversationManager.getInstance();
        List<ConversationManager.ConversationListener> listeners = conversationManager.listeners;
        // Removal uses the instance kept in dataCallback, so it must be the same object added in
        // initView.
        if (listeners != null) {
            listeners.remove(dataCallback);
        }
    }

    @Override
    public void initView() {
        // Kept in a field so onDestroy can remove exactly this listener from the shared manager.
        dataCallback = new GreenMessageDataCallback(this);
        ConversationManager.getInstance().listeners.add(dataCallback);
    }

    @Override
    public void initParams() {
        initBackButton();
        setTitleText(AppUtils.getString(R.string.green));
        
        conversationList = findViewById(R.id.conversation_list);
        adapter = new ConversationAdapter(2);
        conversationList.setLayoutManager(new LinearLayoutManager(context));
        conversationList.setAdapter(adapter);
        
        adapter.listener = new ConversationAdapter.ConversationActionListener() {
            @Override
            public void onItemClick(int position, ConversationInfo info) {
                String id = info.getId();
                
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("toName", info.getTitle());
                intent.putExtra("toHeadUrl", info.getIconUrl());
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onItemSlideAction(View view, int position, ConversationInfo info) {
                String key = info.getId();
                
                // Logs the same event ChatActivity logs on setup, so opening a chat this way
                // records it twice.
                FirebaseAnalytics.getInstance(context).logEvent("msg_viewTimes", null);
                
                // A blacklisted peer gets a toast and no chat.
                if (AppUtils.isBlacklisted(key)) {
                    ToastHelper.showShortToast("You have blacklisted the user");
                    return;
                }
                
                // No "type" extra is sent, so ChatActivity's chatType stays at its default of 0.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("toName", info.getTitle());
                intent.putExtra("toHeadUrl", info.getIconUrl());
                intent.putExtra("toId", key);
                startActivity(intent);
            }

            @Override
            public void onSelectChanged(boolean isSelected) {
                
            }
        };
    }

    @Override
    public void initListener() {
        presenter.loadMessageData();
    }

    @Override
    public void onConversationsUpdated(List conversations) {
        // Updates that arrive before a presenter is attached are dropped; otherwise the raw list
        // goes to onRefresh.
        if (presenter == null) return;
        presenter.onRefresh(conversations);
    }
}
