package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AiCreateFragment;

import app.util.AppUtils;

public class AiCreateAvatarCallback implements AppUtils.UploadCallback {
    public final AiCreateFragment createFragment;

    public AiCreateAvatarCallback(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public void onUploaded(String str, String str2) {
        this.createFragment.avatarPath = str2;
        this.createFragment.avatarUrl = str;
    }
}
