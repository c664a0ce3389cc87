/*
 * Edits the AI character's profile. initView copies the model's values into public fields, and
 * saveSettings sends those fields as JSON with request code 3039. On success the fields are
 * written back into the shared model, the model is stored as JSON in a per-user preference, the
 * host callback is notified, and the settings rows are rebuilt from the model. initParams wires up
 * the rows and buttons and registers a file callback on the shared PermissionHelper, which
 * onDestroy removes and onActivityResult feeds.
 */
package com.gartevia.show.ui.ai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.AISettingBean;
import com.gartevia.show.bean.AiChatModel;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ai.chat.ui.ClearChatClickListener;
import app.ai.chat.ui.SettingCallback;
import app.ai.chat.ui.SettingFileCallback;
import app.ai.chat.ui.AISettingAdapter;
import app.ai.chat.ui.AiSettingOpenMessageListener;
import app.ai.chat.ui.AiSettingVoiceDialogClickListener;
import app.ai.chat.ui.AISettingMessageClickListener;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.util.SpUtil;
import app.util.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AISettingFragment extends BaseFragment {

    public AiChatModel model;
    public AISettingFragmentCallback listener;
    /**
     * Working copies of the model's values. saveSettings sends them, so they hold whatever
     * initView copied plus any later assignments to these public fields.
     */
    public String nickName;
    public int modelId;
    public String avatar;
    /**
     * Not part of the save request, but copied into the model on success together with avatar.
     */
    public String avatarUrl;
    public int gender;
    public int lang;
    public int speechLibId;
    public String personality;
    public String topic;
    public String description;
    public AISettingAdapter settingAdapter;
    public ViewPager viewPager;
    public ImageView ivHeadSetting;
    /**
     * Kept so that onDestroy can tell whether the PermissionHelper listener still belongs to this
     * fragment.
     */
    private SettingFileCallback fileCallback;
    /**
     * Implemented by the host, which is called after a save has updated the model.
     */
    public interface AISettingFragmentCallback {
        void onSettingChange();
    }

    public AISettingFragment(AiChatModel item, AISettingFragmentCallback listener) {
        this.model = item;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Must run before saveSettings; otherwise the fields still hold their defaults (null
        // strings and zeros).
        nickName = model.getNickName();
        avatar = model.getAvatar();
        avatarUrl = model.getAvatarUrl();
        personality = model.getPersonality();
        description = model.getDescription();
        modelId = model.getModelId();
        gender = model.getGender();
        topic = model.getTopic();
        speechLibId = model.getSpeechLibId();
        lang = model.getLang();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a_i_setting ;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {
        viewPager = rootView.findViewById(R.id.vp);
        ImageView ivHeadImg = rootView.findViewById(R.id.iv_headImg_setting);
        ImageLoader.getInstance().loadImage(context,ivHeadImg,model.getAvatarUrl());
        RecyclerView rvSetting = rootView.findViewById(R.id.rv_setting);
        settingAdapter = new AISettingAdapter(model,context,new SettingCallback(this));
        rvSetting.setLayoutManager(new LinearLayoutManager(context));
        rvSetting.setAdapter(settingAdapter);
        rootView.findViewById(R.id.iv_back).setOnClickListener(new AISettingMessageClickListener(this));
        rootView.findViewById(R.id.btu_next).setOnClickListener(new AiSettingOpenMessageListener(this));
        rootView.findViewById(R.id.btu_back).setOnClickListener(new ClearChatClickListener(this));

        // Looks up the same view as ivHeadImg above and gives it a click handler.
        ivHeadSetting = rootView.findViewById(R.id.iv_headImg_setting);
        ivHeadSetting.setOnClickListener(new AiSettingVoiceDialogClickListener(this));
        fileCallback = new SettingFileCallback(this);
        // Replaces any listener already set on the shared helper.
        PermissionHelper.getInstance().listener = fileCallback;
    }

    @Override
    public void onDestroy() {
        // Clears the helper's listener only if it is still this fragment's, so a listener set
        // later by another owner is left in place.
        if (PermissionHelper.getInstance().listener == fileCallback) {
            PermissionHelper.getInstance().listener = null;
        }
        super.onDestroy();
    }


    public final void saveSettings() {
        // The loading indicator is shown before the request, and both callback paths dismiss it.
        showLoading();
        JSONObject json = new JSONObject();
        try {
            json.put("nickName", nickName);
            json.put("modelId", modelId);
            json.put("avatar",avatar);
            json.put("gender", gender);
            json.put("speechLibId", speechLibId);
            json.put("personality", personality);
            json.put("topic", topic);
            json.put("description", description);
            json.put("lang", lang);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked rather than reported through onError.
            throw new RuntimeException(e);
        }
        new ApiClient().requestInterface(json, 3039, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject optJSONObject) {
                dismissLoading();
                ToastHelper.show("Save Success");
                if (viewPager!=null){
                    viewPager.setVisibility(View.GONE);
                }
                // With no model, the success path stops here: the toast and the hidden pager still
                // happen, but nothing is stored or notified.
                if (model==null){
                    return;
                }
                model.setNickName(nickName);
                // modelId is taken from the response rather than the local field; optInt gives 0
                // when the key is missing.
                model.setModelId(optJSONObject.optInt("modelId"));
                model.setAvatar(avatar);
                model.setAvatarUrl(avatarUrl);
                model.setGender(gender);
                model.setSpeechLibId(speechLibId);
                model.setPersonality(personality);
                model.setTopic(topic);
                model.setDescription(description);
                model.setLang(lang);
                Gson gson =new Gson();
                String json = gson.toJson(model);
                // The whole model is stored under SAVE_AI_MODEL, scoped to the current user's id.
                SpUtil.putForUser(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()),"SAVE_AI_MODEL",json);

                if (listener!=null){
                    // Runs after the model is updated, so the host's refresh reads the new values.
                    listener.onSettingChange();
                }
                if (settingAdapter!=null){
                    ArrayList<AISettingBean> aiSettingBeans = new ArrayList<>();
                    // The list is assigned before it is filled; because the adapter holds the same
                    // reference, it sees all six rows once notified. Only the first three rows
                    // carry a value; the last three show an empty string.
                    settingAdapter.settings = aiSettingBeans;
                    aiSettingBeans.add(new AISettingBean("Name",model.getNickName(),R.drawable.ai_setting_name));
                    aiSettingBeans.add(new AISettingBean("Gender",model.getGenderStr(),R.drawable.ai_setting_gender));
                    aiSettingBeans.add(new AISettingBean("Voice",model.getSpeechLibStr(),R.drawable.ai_setting_voice));
                    aiSettingBeans.add(new AISettingBean("Personality Traits","",R.drawable.ai_setting_personality));
                    aiSettingBeans.add(new AISettingBean("Hobbies&Topics","",R.drawable.ai_setting_hobbies));
                    aiSettingBeans.add(new AISettingBean("Description","",R.drawable.ai_setting_description));
                    settingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the loading indicator is hidden and the message is shown; the fields
                // keep their edited values and the model is unchanged.
                dismissLoading();
                ToastHelper.show(errMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the shared helper, whose listener initParams set to
        // this fragment's file callback.
        PermissionHelper.getInstance().onActivityResult(requestCode,resultCode,data);
    }
}
