package app.im;

import android.text.TextUtils;

import com.gartevia.show.bean.MessageInfo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.listener.MessageCallback;
import app.im.listener.MessageResultCallback;

/**
 * The one-to-one chat (chat and customer-service screens): sends the screen's messages to the peer, loads
 * the conversation's history, and hands messages from the open chat's peer to the screen, marking them read
 * while the screen asks for it.
 */
public class IMMessageManager extends V2TIMAdvancedMsgListener {
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = 3;
    private static final int PAGE = 20;

    public static IMMessageManager instance;
    /** The open chat screen's listener; the screen clears it when it closes. */
    public MessageListener messageListener;
    public boolean markAsRead;
    public String chatUserId;

    public interface MessageListener {
        void onNewMessage(List<MessageInfo> messages);
    }

    public static IMMessageManager getInstance() {
        if (instance == null) {
            synchronized (IMMessageManager.class) {
                if (instance == null) {
                    instance = new IMMessageManager();
                }
            }
        }
        // the chat screens remove it when they close; the next one to open listens again
        V2TIMManager.getMessageManager().addAdvancedMsgListener(instance);
        return instance;
    }

    public void sendMessage(MessageInfo message, boolean retry, String toUserId, MessageResultCallback callback) {
        message.setStatus(STATUS_SENDING);
        if (callback != null) {
            callback.onMessageReceived(STATUS_SENDING, message);
        }
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), toUserId, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        message.setStatus(STATUS_SENT);
                        message.setMsgTime(sent.getTimestamp());
                        if (callback != null) {
                            callback.onMessageReceived(STATUS_SENT, message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(STATUS_FAILED);
                        if (callback != null) {
                            callback.onFailure(code, desc);
                        }
                    }
                });
    }

    /** The messages before last (the newest when last is null), oldest first. */
    public void loadHistory(MessageInfo last, String userId, MessageCallback callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, PAGE, last == null ? null : last.getTimMessage(),
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<MessageInfo> infos = new ArrayList<>();
                        for (V2TIMMessage message : messages) {
                            infos.add(toMessageInfo(message));
                        }
                        Collections.reverse(infos);
                        if (callback != null) {
                            callback.onMessagesLoaded(infos);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onLoadFailed(code, desc);
                        }
                    }
                });
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        if (msg.getUserID() == null || !msg.getUserID().equals(chatUserId)) {
            return;
        }
        MessageListener listener = messageListener;
        if (listener != null) {
            listener.onNewMessage(Collections.singletonList(toMessageInfo(msg)));
        }
        if (markAsRead) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatUserId, null);
        }
    }

    /** A chat message as the list shows it: text (0), or an emoji or photo (32) from its custom data. */
    public static MessageInfo toMessageInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setMsgTime(msg.getTimestamp());
        info.setStatus(msg.getStatus());
        String text = msg.getTextElem() == null ? "" : msg.getTextElem().getText();
        info.setMsgType(0);
        info.setExtra(text);
        String data = ImMessageUtils.getCustomContent(msg);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int type = json.optInt("im_custom_type", -1);
                JSONObject param = json.optJSONObject("param");
                if (type == 14 && TextUtils.isEmpty(text)) {
                    info.setMsgType(32);
                    info.setDataPath(json.optString("image"));
                } else if (type == 4 && param != null) {
                    info.setMsgType(32);
                    info.setDataPath(param.optString("photo_custom_url"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
