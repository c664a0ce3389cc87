/*
 * Parses the chatModelInfo JSON string of a server response into an AiChatModel and picks the
 * screen to show. When hasChatModel is 1, the model is also saved as JSON in user preferences
 * under SAVE_AI_MODEL, keyed by the current user id. onError is empty, so on failure no screen is
 * shown.
 */
package app.ai.chat.ui;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AiChatModel;
import com.gartevia.show.ui.ai.AIMessageFragment;
import com.gartevia.show.ui.ai.AiCreateFragment;
import com.gartevia.show.ui.ai.AiFragment;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.SpUtil;

// Opens the chat when the user already has an AI model, the creation screen otherwise
public class ModelInfoCallback implements ApiCallback {
    public final AiFragment fragment;

    public ModelInfoCallback(AiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AiChatModel model = new Gson().fromJson(
                response.optString("chatModelInfo"), AiChatModel.class);
        // The creation fragment is built before the check, with a finish callback that holds this
        // callback and the parsed model.
        AiCreateFragment createFrag = new AiCreateFragment(model,
                new AiCreateFinishCallback(this, model));
        // Any value other than 1, including 0, leads to the creation screen.
        if (model.getHasChatModel() == 1) {
            String json = new Gson().toJson(model);
            SpUtil.putUserValue(String.valueOf(
                    MyApplication.instance.getUserDataBean().getUserId()),
                    "SAVE_AI_MODEL", json);
            AIMessageFragment msgFrag = new AIMessageFragment(model);
            int viewType = AiFragment.VIEW_TYPE_DEFAULT;
            fragment.showFragment(msgFrag, "AIMessageFragment");
        } else {
            int viewType = AiFragment.VIEW_TYPE_DEFAULT;
            fragment.showFragment(createFrag, "AiCreateFragment");
        }
    }

    @Override
    public void onError(int code, String msg) {}
}
