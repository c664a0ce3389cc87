/*
 * Bridges AI chat traffic over the IM socket. A single dispatcher registers itself with ImClient
 * when first created and sends typed JSON requests through the client's WebSocket. It parses
 * incoming custom data into AIEmqMessage, passing type 302 to every registered listener as token
 * counts and type 304 as reply messages.
 */
package app.ai.chat.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ml.imsdk.message.MLIMMessage;
import com.gartevia.show.bean.AIEmqMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.im.socket.ImClient;
import app.im.socket.WebSocketClient;
import app.im.socket.listener.MessageListener;
import app.util.LogUtil;

public class AIEmqDispatcher implements MessageListener {
    public static final String TAG = "w1";

    public interface AIEmqListener {
        void onMessage(AIEmqMessage emqMessage);

        void onAiTokens(int tokens);
    }

    /**
     * Callers add listeners here, and each incoming event is delivered to all of them in insertion
     * order.
     */
    public List<AIEmqListener> listeners = new ArrayList<>();
    public static AIEmqDispatcher instance;

    public AIEmqDispatcher() {
        // Registration happens in the constructor, so the first getInstance() call is what starts
        // incoming delivery.
        ImClient.getInstance().addMessageListener(this);
    }

    public static AIEmqDispatcher getInstance() {
        if (instance == null) {
            synchronized (AIEmqDispatcher.class) {
                if (instance == null) {
                    instance = new AIEmqDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Adds "type" to the caller's own object, then sends its string form. With no WebSocket client
     * the message is dropped but still logged.
     */
    public final void sendEmqMessage(int type, JSONObject jsonObject) {
        try {
            jsonObject.put("type", type);
            WebSocketClient socketClient = ImClient.getInstance().webSocketClient;
            if (socketClient != null) {
                socketClient.send(jsonObject.toString());
            }
            LogUtil.log(TAG, "发送AI_EMQ消息:" + jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendAskMessage(String askContent, int modelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("askContent", askContent);
            jsonObject.put("modelId", modelId);

            // An ask request becomes {"askContent": ..., "modelId": ..., "type": 303}.
            sendEmqMessage(303, jsonObject);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onNewMessage(MLIMMessage mlimMessage) {
        if (mlimMessage != null && !TextUtils.isEmpty(mlimMessage.getCustomData())) {
            LogUtil.log(TAG, "收到AI_EMQ回复" + mlimMessage.getCustomData());
            AIEmqMessage emqMessage = new Gson().fromJson(mlimMessage.getCustomData(), AIEmqMessage.class);

            if (emqMessage == null) return false;
            if (listeners == null) return false;

            // Types other than 302 and 304 are parsed but then ignored.
            switch (emqMessage.getType()) {
                case 302:
                    for (AIEmqListener listener : listeners) {
                        listener.onAiTokens(emqMessage.getAiTokens());
                    }
                    break;
                case 304:
                    for (AIEmqListener listener : listeners) {
                        listener.onMessage(emqMessage);
                    }
                    break;
            }
        }

        // Every path returns false, whatever the message holds.
        return false;
    }
}
