package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.bean.AIChatMessage;
import com.gartevia.show.ui.ai.AIChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class SendGiftClickListener implements View.OnClickListener {
    public final AIMessageAdapter adapter;
    public final AIChatMessage message;
    public final int position;

    public SendGiftClickListener(AIMessageAdapter adapter, AIChatMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!message.isSelf()) {
            AIMessageAdapter.MessageListener listener = adapter.listener;
            if (listener != null) {
                AIChatFragment chatFragment = ((MessageClickHandler) listener).fragment;
                if (chatFragment.chatModel != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", 6);
                        object.put("gold", chatFragment.chatModel.getGiftDTO().getPrice());
                        object.put("giftId", chatFragment.chatModel.getGiftDTO().getId());
                        object.put("count", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chatFragment.showLoading();
                    new ApiClient().post(object, 7007, new GiftSendCallback(chatFragment, message, position));
                }
            }
        }
    }
}
