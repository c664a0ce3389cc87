/*
 * Hosts two tabbed conversation lists, a message list and a follow list, each a
 * MessageListFragment kept in one container and swapped by hiding and showing. Loaded and updated
 * conversation data arrive through ConversationManager callbacks and the presenter, and are pushed
 * to both children on the UI thread. An edit mode on the message tab lets the user select entries,
 * then delete them or mark them read through the Tencent IM SDK. The children report back through
 * listener objects built around this fragment: selection changes drive the select-all radio, and
 * the follow list's unread total goes to its own listener. initParams must run before any click or
 * data callback, because those paths use the views and child fragments it creates.
 */
package com.gartevia.show.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.im.view.UnreadCountTextView;
import com.gartevia.show.presenter.MessagePresenter;
import com.gartevia.show.ui.setting.MessageActivity;

import app.view.ConversationListCallback;
import app.im.ConversationManager;
import app.message.ConversationAdapter;
import app.message.ConversationRemoveCallback;
import app.message.MessageFragmentDataCallback;
import app.message.MessageFragmentListener;
import app.message.MessageListCallback;
import app.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit state is held in editMode and radioChecked here, while per-item selection lives in the
 * message list's adapter.
 */
public class MessageFragment extends BaseFragment<MessagePresenter> implements ConversationListCallback, ConversationManager.ConversationListener, View.OnClickListener {
    public FrameLayout fragmentContainer;
    public MessageListFragment conversationListFragment;
    public MessageListFragment followListFragment;
    public Fragment currentFragment;
    public UnreadCountTextView followRedDot;
    public RelativeLayout selectLayout;
    public ImageView selectIcon;
    public ImageView selectRadio;
    public RelativeLayout tabOneLayout;
    public RelativeLayout tabTwoLayout;
    public TextView tabOneTitle;
    public TextView tabTwoTitle;
    public View tabOneIndicator;
    public View tabTwoIndicator;
    /**
     * True while the message list is in multi-select mode and selectLayout is shown.
     */
    public boolean editMode=false;
    /**
     * Mirrors the select-all radio icon; it is also set from the message list when the adapter
     * reports a selection change.
     */
    public boolean radioChecked=false;
    /**
     * Registered in ConversationManager's shared listener list so conversation data changes reach
     * this fragment.
     */
    private MessageFragmentDataCallback dataCallback;

    @Override
    public void initView() {
        // register fragment data source change event
        if (dataCallback != null) {
            // Removing any earlier callback first keeps a repeated initView from leaving a stale
            // or duplicate entry in the shared list.
            ConversationManager.getInstance().listeners.remove(dataCallback);
        }
        dataCallback = new MessageFragmentDataCallback(this);
        ConversationManager.getInstance().listeners.add(dataCallback);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the manager from calling back into a destroyed fragment;
        // nulling the field makes a second call harmless.
        if (dataCallback != null) {
            ConversationManager.getInstance().listeners.remove(dataCallback);
            dataCallback = null;
        }
        super.onDestroy();
    }


    /**
     * 初始化xml控件
     */
    @Override
    public void initParams() {
        followRedDot=rootView.findViewById(R.id.tv_follow_red);
        fragmentContainer = rootView.findViewById(R.id.fragment_content);
        selectLayout=rootView.findViewById(R.id.relative_select);
        selectIcon=rootView.findViewById(R.id.iv_select);
        tabOneLayout=rootView.findViewById(R.id.relative1);
        tabTwoLayout=rootView.findViewById(R.id.relative2);
        tabOneTitle=rootView.findViewById(R.id.tv_title1);
        tabTwoTitle=rootView.findViewById(R.id.tv_title2);
        tabOneIndicator=rootView.findViewById(R.id.view1);
        tabTwoIndicator=rootView.findViewById(R.id.view2);
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        selectRadio=rootView.findViewById(R.id.iv_selectRadio);
        selectRadio.setOnClickListener(this);
        // The back arrow is shown only when the user data's sex value equals 1; otherwise it is
        // gone.
        rootView.findViewById(R.id.iv_back).setVisibility(MyApplication.instance.getUserDataBean().getSex()==1? View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.iv_select).setOnClickListener(this);
        rootView.findViewById(R.id.lin_delete).setOnClickListener(this);
        rootView.findViewById(R.id.lin_belloff).setOnClickListener(this);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        this.conversationListFragment = new MessageListFragment();
        followListFragment=new MessageListFragment();
        // Both children are added on the first pass. Tracing it: the follow list is added and
        // shown (currentFragment is null), then the message list is added, the follow list hidden
        // and the message list shown, so the message tab starts visible.
        switchFragment(followListFragment, "MessageFragment_2");
        switchFragment(conversationListFragment, "MessageFragment_1");
        // commit() only schedules the transaction, so listType and the listeners set just after it
        // are already in place when the transaction runs.
        conversationListFragment.listType= MessageListFragment.TYPE_MESSAGE;
        followListFragment.listType= MessageListFragment.TYPE_FOLLOW;
        // Only the message list gets a selection listener, and only the follow list gets an
        // unread-state listener.
        conversationListFragment.parentSelectListener=new MessageFragmentListener(this);
        followListFragment.unreadStateListener=new MessageListCallback(this);

    }



    /**
     * 加载数据
     */
    @Override
    public void initListener() {
        // Starts the initial load; the result comes back through onConversationsLoaded, which
        // dismisses the loading indicator.
        presenter.loadMessageData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }


    /**
     * 切换到指定的Fragment
     *
     * @param fragment 需要切换的目标Fragment实例
     * @param tag      fragment标记
     */
    public final void switchFragment(MessageListFragment fragment, String tag) {
        // Switching to the fragment already on screen does nothing, so no empty transaction is
        // committed.
        if (currentFragment != null && currentFragment == fragment) {
            return; // 如果要切换的Fragment与当前显示的Fragment相同，直接返回
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
             /* 添加Fragment */
            if (!fragment.isAdded()) {
                // A fragment is added only once; afterwards it is kept and toggled with hide/show,
                // so its list and scroll state survive tab switches.
                transaction.add(R.id.fragment_content, fragment, tag);
            }
            /* 隐藏当前正在显示的Fragment */
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            /* 显示将要切换到的Fragment */
            currentFragment = fragment; // 更新当前显示的Fragment变量
            transaction.show(fragment);
            transaction.commit(); // 提交事务，应用更改
    }


    @Override
    public void onConversationsUpdated(List dataSource) {
        if (presenter != null) {
            presenter.onRefresh(dataSource);
        }
    }



    /**
     * 所有会话列表加载完毕
     *
     * @param followList 关注会话列表
     * @param cList      会话列表
     */
    @Override
    public void onConversationsLoaded(ArrayList<ConversationInfo> followList, ArrayList<ConversationInfo> cList) {
        // The callback may arrive off the main thread, so all view work is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // When both lists are null, only the loading indicator is dismissed and the
                // container keeps its current visibility.
                if (followList==null&&cList==null) return;
                fragmentContainer.setVisibility(View.VISIBLE);
                 conversationListFragment.showConversations(cList);
                followListFragment.showConversations(followList);

            }

        });
    }


    @Override
    public void onConversationsUpdated(ArrayList<ConversationInfo> followList, ArrayList<ConversationInfo> cList) {
        // Updates that arrive before initParams has created the children are dropped.
        if (followListFragment==null||conversationListFragment==null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                conversationListFragment.showConversations(cList);
                followListFragment.showConversations(followList);
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Leaving edit mode sends CANCEL and then UNSELECTED, so select mode is turned off
                // and every item cleared, and the radio goes back to unselected. Entering only
                // switches on select mode and shows the action bar.
                if (conversationListFragment==null) return;
                if (editMode) {
                    editMode = false;
                    conversationListFragment.setEditMode(MessageListFragment.CANCEL);
                    selectLayout.setVisibility(View.GONE);
                    radioChecked =false;
                    conversationListFragment.setEditMode(MessageListFragment.UNSELECTED);
                    selectRadio.setImageResource(R.drawable.unselect);
                } else {
                    editMode=true;
                    conversationListFragment.setEditMode(MessageListFragment.SELECT);
                    selectLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_selectRadio:
                if (conversationListFragment==null) return;
                // The radio toggles select-all for every item in the message list and keeps
                // radioChecked and the icon in step.
                if (radioChecked) {
                    radioChecked =false;
                    conversationListFragment.setEditMode(MessageListFragment.UNSELECTED);
                    selectRadio.setImageResource(R.drawable.unselect);
                } else {
                    selectRadio.setImageResource(R.drawable.selected);
                    conversationListFragment.setEditMode(MessageListFragment.SELECTED);
                    radioChecked =true;
                }
                break;
            case R.id.lin_delete:
                // Deletion always acts on the message list; it stops when there is no adapter,
                // when the list is typed as follow, or when it holds no entries.
                MessageListFragment fragment=conversationListFragment;
                if (fragment.conversationAdapter==null)return;
                if (fragment.listType==MessageListFragment.TYPE_FOLLOW)return;
                ConversationAdapter adapter=fragment.conversationAdapter;
                if (adapter.conversations==null||adapter.conversations.isEmpty())return;
                // The loop walks a snapshot, so changes to adapter.conversations while the loop
                // runs do not alter which items are visited.
                ArrayList<ConversationInfo> cs=new ArrayList<>();
                cs.addAll(adapter.conversations);
                for (ConversationInfo conversationInfo : cs) {
                    if (conversationInfo.getSelectType()) {
                        String id = conversationInfo.getConversationId();
                        //删除当前会话
                        V2TIMManager.getConversationManager().deleteConversation(id, new ConversationRemoveCallback(adapter, conversationInfo));
                    }
                }
                break;
            case R.id.lin_belloff:
                // For each selected entry this calls markC2CMessageAsRead with the entry's getId()
                // value and no result callback.
                if (conversationListFragment.listType==MessageListFragment.TYPE_FOLLOW)return;
                if (conversationListFragment.conversationAdapter==null)return;
                ConversationAdapter conversationAdapter=conversationListFragment.conversationAdapter;
                if (conversationAdapter.conversations==null||conversationAdapter.conversations.isEmpty())return;
                for (ConversationInfo conversationInfo : conversationAdapter.conversations) {
                    if (conversationInfo.getSelectType()) {
                        String id = conversationInfo.getId();
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null);
                    }
                }
                break;

            case R.id.iv_back:
                // Back closes MessageActivity through the app's ActivityStack, not this fragment's
                // own host.
                ActivityStack.getInstance().finishActivity(MessageActivity.class);
                break;
            // The active tab gets 22sp text in colorFA7268 and a visible indicator; the other gets
            // 18sp in colorDCDCDC. The select icon appears only on the message tab.
            case R.id.relative1:
                if (conversationListFragment==null)return;
                selectIcon.setVisibility(View.VISIBLE);
                tabOneTitle.setTextSize(22);
                tabOneTitle.setTextColor(getResources().getColor(R.color.colorFA7268));
                tabTwoTitle.setTextSize(18);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.colorDCDCDC));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
                switchFragment(conversationListFragment, "MessageFragment_1");
                break;
            case R.id.relative2:
                if (followListFragment==null)return;
                // Edit mode is ended before the follow tab is shown, so the hidden message list is
                // not left in select mode and the action bar does not stay on screen.
                if (editMode) {
                    editMode = false;
                    radioChecked = false;
                    selectRadio.setImageResource(R.drawable.unselect);
                    selectLayout.setVisibility(View.GONE);
                    conversationListFragment.setEditMode(MessageListFragment.CANCEL);
                }
                selectIcon.setVisibility(View.GONE);
                tabOneTitle.setTextSize(18);
                tabOneTitle.setTextColor(getResources().getColor(R.color.colorDCDCDC));
                tabTwoTitle.setTextSize(22);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.colorFA7268));
                tabOneIndicator.setVisibility(View.GONE);
                tabTwoIndicator.setVisibility(View.VISIBLE);
                switchFragment(followListFragment, "MessageFragment_2");
                break;
            default:
                break;
        }
    }


}
