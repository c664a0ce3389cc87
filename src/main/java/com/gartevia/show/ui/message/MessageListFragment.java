/*
 * Shows one conversation list, reused for both the message tab and the follow tab, with listType
 * choosing how the list behaves. listType decides which header rows are visible and how incoming
 * data is filtered: the message type keeps only entries whose message type is 0, while the follow
 * type keeps everything and reports whether its total unread count is zero. The parent pushes data
 * in through showConversations and edit commands through setEditMode. The adapter's action
 * listener opens profile or chat screens and sends selection changes back to the parent's radio. A
 * main-thread EventBus subscription drops blacklisted entries in place when event code 1009
 * arrives.
 */
package com.gartevia.show.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.presenter.MessageListPresenter;
import com.gartevia.show.ui.home.UserInfoActivity;
import com.gartevia.show.ui.message.attention.AttentionActivity;
import com.gartevia.show.ui.message.giftrecording.GiftRecordingActivity;
import com.gartevia.show.ui.message.systemmsg.SystemMsgActivity;

import app.view.ChatRoomCallback;
import app.message.ConversationAdapter;
import app.message.MessageFragmentListener;
import app.message.MessageListCallback;
import app.util.ToastHelper;

import app.util.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表布局
 */

public class MessageListFragment extends BaseFragment<MessageListPresenter> implements ChatRoomCallback, View.OnClickListener {
    /**
     * TYPE_* values are for listType, and the other four are setEditMode commands. They are
     * separate sets, so SELECT and TYPE_FOLLOW both being 2 does not clash.
     */
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_MESSAGE = 1;
    public static final int SELECT = 2;
    public static final int SELECTED = 3;
    public static final int UNSELECTED = 4;
    public static final int CANCEL = 1;




    public TextView emptyText;
    public RecyclerView conversationRecycler;
    /**
     * Must be set before initParams, because the adapter is built with it and header visibility is
     * chosen from it.
     */
    public int listType;
    public RelativeLayout systemMsgLayout;
    public RelativeLayout giftLayout;
    public RelativeLayout attentionLayout;
    public RelativeLayout greenLayout;
    public ConversationAdapter conversationAdapter;
    /**
     * Typed as the empty marker interface but cast to MessageFragmentListener when used, so any
     * value set here must be that class.
     */
    public MessageSelectListener parentSelectListener = null;
    public UnreadStateListener unreadStateListener = null;
    /**
     * The same list object is handed to the adapter, so the in-place edits in onEvent show up in
     * the adapter.
     */
    public ArrayList<ConversationInfo> conversations;

    @Override
    public void initView() {

    }

    /**
     *初始化xml控件
     */
    @Override
    public void initParams() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        RelativeLayout empty = rootView.findViewById(R.id.empty);
        emptyText = rootView.findViewById(R.id.text);
        systemMsgLayout = rootView.findViewById(R.id.relative1);
        attentionLayout = rootView.findViewById(R.id.relative2);
        giftLayout = rootView.findViewById(R.id.relative3);
        greenLayout = rootView.findViewById(R.id.relative4);
        conversationRecycler = rootView.findViewById(R.id.conversation_list);
        // Header row ids relative1 to relative4 open SystemMsgActivity, GiftRecordingActivity,
        // AttentionActivity and GreenMessageActivity respectively, through onClick.
        conversationRecycler.setLayoutManager(new LinearLayoutManager(context));
        conversationAdapter = new ConversationAdapter(listType);
        conversationRecycler.setAdapter(conversationAdapter);
        systemMsgLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        greenLayout.setOnClickListener(this);


        // The message list hides only relative3. The follow list hides relative1, relative2 and
        // relative4, leaving relative3 as its only header row.
        if (listType == TYPE_MESSAGE) {
            giftLayout.setVisibility(View.GONE);
        } else {
            greenLayout.setVisibility(View.GONE);
            systemMsgLayout.setVisibility(View.GONE);
            attentionLayout.setVisibility(View.GONE);
        }
    }

    public void showConversations(ArrayList<ConversationInfo> ones) {
        // Null or empty input, or a call before initParams, sets the empty-state text. If the
        // adapter exists, it also gets a fresh empty list, so entries shown earlier are cleared.
        if (ones == null || ones.isEmpty() || conversationAdapter == null) {
            emptyText.setText("当前会话列表无数据");
            if (conversationAdapter != null) {
                conversations = new ArrayList<>();
                conversationAdapter.conversations = conversations;
                conversationAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Example: three entries with message types 0, 1 and 0 leave two in the message list.
        if (listType == TYPE_MESSAGE) {
            conversations = new ArrayList<>();
            for (ConversationInfo  conversationInfo : ones) {
                if (conversationInfo.getMessageType() == 0) {
                    conversations.add(conversationInfo);
                }
            }
        } else {
            conversations = ones;
            // The follow list sums getUnRead() over all entries, for example 0 + 3 + 0 = 3, which
            // gives setEmptyTipVisible(false). The tip is shown only when the sum is exactly 0.
            int sum = 0;
            for (ConversationInfo conversation : conversations) {
                sum += conversation.getUnRead();
            }
            if (sum == 0) {
                ((MessageListCallback) unreadStateListener).setEmptyTipVisible(true);
            } else {
                ((MessageListCallback) unreadStateListener).setEmptyTipVisible(false);
            }
        }
        conversationAdapter.conversations = conversations;
        conversationAdapter.notifyDataSetChanged();
        conversationAdapter.notifyDataSetChanged();
        // The status text reports both the kept count and the adapter's getItemCount().
        emptyText.setText(new StringBuilder("当前应有")
                .append(conversations.size()).append("条会话\r\r" + "列表显示").append(conversationAdapter.getItemCount())
                .append("条会话").toString());
    }

    public void setEditMode(int editMode) {
        if (conversationAdapter == null) return;
        // CANCEL leaves select mode and clears every selection; SELECT enters select mode without
        // changing selections; SELECTED and UNSELECTED set every item at once. Only CANCEL and
        // SELECT call notifyDataSetChanged here.
        switch (editMode) {
            case CANCEL:
                conversationAdapter.selectMode = false;
                conversationAdapter.setAllSelected(false);
                conversationAdapter.notifyDataSetChanged();
                break;

            case SELECT:
                conversationAdapter.selectMode = true;
                conversationAdapter.notifyDataSetChanged();
                break;

            case SELECTED:
                conversationAdapter.setAllSelected(true);
                break;
            case UNSELECTED:
                conversationAdapter.setAllSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置列表项点击与选择监听
     */
    @Override
    public void initListener() {
        // Requires initParams to have created the adapter; otherwise this assignment throws.
        conversationAdapter.listener = new ConversationAdapter.ConversationActionListener() {
            @Override
            public void onItemClick(int position, ConversationInfo conversationInfo) {
                // A plain item click opens the user's profile with the title, icon URL and id as
                // extras.
                String id = conversationInfo.getId();
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                intent.putExtra("toName", conversationInfo.getTitle());
                intent.putExtra("toHeadUrl", conversationInfo.getIconUrl());
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onItemSlideAction(View itemView, int position, ConversationInfo conversationInfo) {
                String id = conversationInfo.getId();
                // The slide action logs the msg_viewTimes analytics event before the blacklist
                // check, so it is logged even when the chat does not open.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("msg_viewTimes",null);
                if (AppUtils.isBlacklisted(id))  {
                    ToastHelper.showShortToast("You have blacklisted the user");
                    return;
                }
                // The chat screen receives the id under toId, while the profile screen above
                // receives it under id.
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("toName", conversationInfo.getTitle());
                intent.putExtra("toHeadUrl", conversationInfo.getIconUrl());
                intent.putExtra("toId", id);
                startActivity(intent);
            }

            @Override
            public void onSelectChanged(boolean isSelected) {
                // Only the message list has this listener set, so selection changes in the follow
                // list are ignored here.
                if (parentSelectListener == null) return;
                MessageFragmentListener listener = (MessageFragmentListener) parentSelectListener;
                // Writes straight into the parent's radio icon and radioChecked, keeping them in
                // step with the adapter's selection.
                if (isSelected) {
                    listener.fragment.selectRadio.setImageResource(R.drawable.selected);
                    listener.fragment.radioChecked = true;
                } else {
                    MessageFragment fragment = listener.fragment;
                    fragment.radioChecked = false;
                    fragment.selectRadio.setImageResource(R.drawable.unselect);
                }
            }
        };
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }


    /**
     * Implemented by MessageListCallback, which showConversations casts to before reporting
     * whether the follow list has any unread messages.
     */
    public interface UnreadStateListener {
        void setEmptyTipVisible(boolean visible);
    }

    /**
     * An empty marker type; the only use of its field is through a cast to
     * MessageFragmentListener.
     */
    public interface MessageSelectListener {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative1:
                startActivityByClass(SystemMsgActivity.class);
                break;
            case R.id.relative2:
                startActivityByClass(GiftRecordingActivity.class);
                break;
            case R.id.relative3:
                startActivityByClass(AttentionActivity.class);
                break;
            case R.id.relative4:
                startActivityByClass(GreenMessageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听EventBus事件
     *
     * @param event 事件实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Event code 1009 removes entries whose id AppUtils.isBlacklisted reports; other codes are
        // ignored.
        switch (event.getCode()) {
            //拉黑
            case 1009:
                if (conversations==null||conversations.isEmpty()||conversationAdapter==null)return;
                ArrayList<ConversationInfo> c=new ArrayList<>();
                for (ConversationInfo conversation : conversations) {
                    if (!AppUtils.isBlacklisted(conversation.getId())) {
                        c.add(conversation);
                    }
                }
                // The list is cleared and refilled in place instead of being replaced, so the
                // adapter, which holds the same object, sees the result. Example: three entries
                // with one blacklisted leave two.
                conversations.clear();
                conversations.addAll(c);
                conversationAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }




}
