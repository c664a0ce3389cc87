/*
 * Runs a chat screen with the app's system account, used here as the feedback channel. initView
 * reads that account from the application's init data and gives its id, nick and head image to the
 * presenter. initListener then points the shared IMMessageManager at that id, sends each incoming
 * message to onMessageUpdated as a new message, and asks the presenter for history, which arrives
 * through onMessagesLoaded. Text and photos are sent through the presenter. onDestroy detaches the
 * listener from the manager and from the IM SDK.
 */
package com.gartevia.show.ui.setting.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.InitBean;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.MessageLayout;
import com.gartevia.show.presenter.FeedbackPresenter;

import app.view.MessageListCallback;
import app.im.IMMessageManager;
import app.im.adapter.MessageAdapter;
import app.util.ChatSession;
import app.common.helper.util.StringUtils;

import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements MessageListCallback, View.OnClickListener {
    public MessageLayout messageList;
    public EditText messageInput;
    public MessageAdapter chatAdapter;
    public ImageView sendButton;
    public ImageView photoButton;
    public InitBean.SystemAccount systemAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        systemAccount = MyApplication.instance.getInitBean().getSystemAccount();
        presenter.setActivity(this, context);
        presenter.setData(String.valueOf(systemAccount.getUserId()),systemAccount.getUserNick(),systemAccount.getUserHeadImg());
    }

    @Override
    public void initParams() {
        messageList = findViewById(R.id.message_list);
        messageInput = findViewById(R.id.chat_message_input);
        photoButton = findViewById(R.id.chat_iv_img);
        sendButton = findViewById(R.id.chat_iv_send);
        chatAdapter = new MessageAdapter();
        messageList.setAdapter(chatAdapter);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.feedback));
    }

    @Override
    public void initListener() {
        // These fields live on the IMMessageManager singleton, so they stay set across the app
        // until onDestroy resets markAsRead and the listener. chatUserId relies on systemAccount
        // already having been set in initView.
        IMMessageManager.getInstance().markAsRead = true;
        IMMessageManager.getInstance().chatUserId = String.valueOf(systemAccount.getUserId());
        IMMessageManager.getInstance().messageListener = messages -> { for (MessageInfo m : messages) onMessageUpdated(m, 1); };
        // Replaces the shared ChatSession singleton with a fresh one before history is requested.
        ChatSession.instance = new ChatSession();
        presenter.loadMessageData(null);
    }

    @Override
    public void initData() {
        photoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onMessageUpdated(MessageInfo msgInfo, int type) {//消息已更新
        // Updates are dropped while the adapter has not been created yet.
        if (chatAdapter == null) return;
        // Type 1 appends a message, while type 2 and any other value update an existing entry. The
        // IM listener set in initListener always passes 1.
        if (type ==1){//有新的消息
            chatAdapter.addMessage(msgInfo);
        }else if (type ==2){//有消息的状态更新了
            chatAdapter.updateMessage(msgInfo);
        }else {
            chatAdapter.updateMessage(msgInfo);
        }

    }

    @Override
    public void onMessagesLoaded(List<MessageInfo> messages) {
        if (chatAdapter == null) return;
        // Loaded history goes in front of the messages already in the adapter.
        chatAdapter.prependMessages(messages);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter without filtering by request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_iv_send:
                String text = StringUtils.getText(messageInput);
                // Null or empty input sends nothing and leaves the field as it is. After a send
                // the field is cleared.
                if (TextUtils.isEmpty(text)) return;
                presenter.sendText(text);
                messageInput.setText("");
                break;
            case R.id.chat_iv_img:
                //发送图片
                presenter.sendPhoto();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除聊天消息监听
        IMMessageManager chatManager = IMMessageManager.getInstance();
        // Acts only while a listener is still attached, so a repeated call does nothing. Clearing
        // markAsRead and the listener undoes the shared state set in initListener, and the manager
        // is removed as an advanced message listener from the SDK.
        if (chatManager.messageListener != null) {
            chatManager.markAsRead = false;
            chatManager.messageListener = null;
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatManager);
        }
    }
}
