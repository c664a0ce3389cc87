/*
 * Runs after the server accepts a new AI model. It copies the values entered on the creation
 * fragment into the fragment's model, takes modelId from the response and marks hasChatModel as 1.
 * It then saves the model as JSON under SAVE_AI_MODEL for the current user and notifies the
 * created-model listener. onError is empty, so a failed save leaves the model untouched.
 */
package app.ai.chat.ui;

import com.google.gson.Gson;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.ai.AiCreateFragment;

import org.json.JSONObject;

import app.net.ApiCallback;
import app.util.SpUtil;

public class ModelSaveCallback implements ApiCallback {
    public final AiCreateFragment fragment;

    public ModelSaveCallback(AiCreateFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.model.setNickName(fragment.nickName);
        // optInt returns 0 when the response has no modelId, and the model then gets id 0.
        fragment.model.setModelId(response.optInt("modelId"));
        fragment.model.setAvatar(fragment.avatarPath);
        fragment.model.setAvatarUrl(fragment.avatarUrl);
        // The gender field is filled from the fragment's libId.
        fragment.model.setGender(fragment.libId);
        fragment.model.setSpeechLibId(fragment.voiceLibId);
        fragment.model.setPersonality(fragment.personality);
        fragment.model.setTopic(fragment.topic);
        fragment.model.setDescription(fragment.description);
        fragment.model.setLang(fragment.lang);
        fragment.model.setHasChatModel(1);
        String json = new Gson().toJson(fragment.model);
        SpUtil.putUserValue(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_AI_MODEL", json);
        // The listener is optional; the model is saved to preferences even when it is null.
        if (fragment.onModelCreatedListener != null) fragment.onModelCreatedListener.onModelCreated(fragment.model);
    }

    @Override
    public void onError(int code, String msg) {}
}
