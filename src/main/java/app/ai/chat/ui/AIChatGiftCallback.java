/*
 * Handles the server reply to sending a gift in the AI chat. On success it updates the user's
 * gold, marks the original gift message as sent and persists it, then appends and persists a
 * second, self-side gift message. On failure it only closes the view.
 */
package app.ai.chat.ui;

import android.content.Context;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import org.json.JSONObject;

import app.session.DbManager;
import app.net.ApiCallback;

// ------------------ 回调定义 ------------------
    public class AIChatGiftCallback implements ApiCallback {
        public final AIChatFragment fragment;
        public final AIChatMessage message;
        public final int index;

        public AIChatGiftCallback(AIChatFragment fragment, AIChatMessage message, int index) {
            this.fragment = fragment;
            this.message = message;
            this.index = index;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            fragment.closeView();

            // optInt yields 0 when "userGold" is absent, so a reply without the field sets the
            // balance to 0.
            int userGold = jsonObject.optInt("userGold");
            MyApplication.instance.getUserDataBean().setGold(userGold);

            // Without an adapter the gold update still applies, but no message is marked, shown or
            // stored.
            if (fragment.adapter == null) return;

            message.setSend(true);
            // index is the row captured when the callback was built, and the same message object
            // is redrawn there.
            fragment.adapter.updateMessage(message, index);

            Context context = fragment.context;
            DbManager.ChatStore.context = context;
            // Insert failures are only printed, so a database error does not undo the row update
            // above.
            try {
                DbManager.ChatStore.getInstance().chatMessageDao.insert(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new entry copies the gift id and image from the original message and always
            // records one gift with type 1.
            AIChatMessage aiMessage = new AIChatMessage();
            aiMessage.setIsSelf(true)
                    .setMessage("")
                    .setLoadMessage(false)
                    .setMessageType(1)
                    .setMessageTime(System.currentTimeMillis())
                    .setAiHeadImg(fragment.model.getAvatarUrl())
                    .setUserHeadImg(MyApplication.instance.getUserDataBean().getHeadImg())
                    .setSend(true)
                    .setGiftNumber(1)
                    .setGiftType(1)
                    .setGiftId(message.getGiftId())
                    .setGiftImageUrl(message.getGiftImageUrl());

            fragment.adapter.addMessage(aiMessage);
            fragment.scrollToBottom();

            Context giftContext = fragment.context;
            DbManager.ChatStore.context = giftContext;
            try {
                DbManager.ChatStore.getInstance().chatMessageDao.insert(aiMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg) {
            fragment.closeView();
        }
    }
