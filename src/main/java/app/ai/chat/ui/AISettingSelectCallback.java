/*
 * Receives an uploaded avatar. The remote url and local path are stored on the settings fragment
 * and saved right away through saveSettings.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.AppUtils;

public class AISettingSelectCallback implements AppUtils.UploadCallback {
    public final AISettingFragment settingFragment;

    public AISettingSelectCallback(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public void onUploaded(String url, String path) {
        this.settingFragment.avatarUrl = url;
        this.settingFragment.avatar = path;
        this.settingFragment.saveSettings();
    }
}
