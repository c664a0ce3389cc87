package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.AppUtils;

public class AISettingSelectCallback implements AppUtils.UploadCallback {
    public final AISettingFragment settingFragment;

    public AISettingSelectCallback(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public void onUploaded(String str, String str2) {
        this.settingFragment.avatarUrl = str;
        this.settingFragment.avatar = str2;
        this.settingFragment.saveSettings();
    }
}
