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
        fragment.chatModel.setNickName(fragment.nickName);
        fragment.chatModel.setModelId(response.optInt("modelId"));
        fragment.chatModel.setAvatar(fragment.avatar);
        fragment.chatModel.setAvatarUrl(fragment.avatarUrl);
        fragment.chatModel.setGender(fragment.gender);
        fragment.chatModel.setSpeechLibId(fragment.speechLibId);
        fragment.chatModel.setPersonality(fragment.personality);
        fragment.chatModel.setTopic(fragment.topic);
        fragment.chatModel.setDescription(fragment.description);
        fragment.chatModel.setLang(fragment.lang);
        fragment.chatModel.setHasChatModel(1);
        String json = new Gson().toJson(fragment.chatModel);
        SpUtil.putUserValue(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "SAVE_AI_MODEL", json);
        if (fragment.modelCreatedListener != null) fragment.modelCreatedListener.onModelCreated(fragment.chatModel);
    }

    @Override
    public void onError(int code, String msg) {}
}
