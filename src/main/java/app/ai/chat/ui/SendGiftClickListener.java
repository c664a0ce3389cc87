/*
 * Sends one gift to the AI for a message the user did not write. It reaches the chat fragment
 * through the adapter's listener and builds a JSON body with type 6, the model's gift price as
 * gold, the gift id and a count of 1. It then shows loading and sends request 7007, leaving the
 * reply to AIChatGiftCallback together with the message and its position.
 */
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
        // Tapping the user's own messages does nothing.
        if (!message.isSelf()) {
            AIMessageAdapter.MessageListener listener = adapter.listener;
            if (listener != null) {
                AIChatFragment chatFragment = ((AIChatFragmentListener) listener).fragment;
                if (chatFragment.model != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", 6);
                        object.put("gold", chatFragment.model.getGiftDTO().getPrice());
                        object.put("giftId", chatFragment.model.getGiftDTO().getId());
                        object.put("count", 1);
                    } catch (JSONException e) {
                        // A JSON failure is only logged; the request below still goes out with
                        // whatever fields were put so far.
                        e.printStackTrace();
                    }
                    chatFragment.showLoading();
                    new ApiClient().requestInterface(object, 7007, new AIChatGiftCallback(chatFragment, message, position));
                }
            }
        }
    }
}
