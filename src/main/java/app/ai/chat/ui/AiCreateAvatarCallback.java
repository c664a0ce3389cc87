/*
 * Receives the uploaded avatar during AI creation and stores its local path and remote url on the
 * create fragment, without saving anything.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AiCreateFragment;

import app.util.AppUtils;

public class AiCreateAvatarCallback implements AppUtils.UploadCallback {
    public final AiCreateFragment createFragment;

    public AiCreateAvatarCallback(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public void onUploaded(String url, String path) {
        this.createFragment.avatarPath = path;
        this.createFragment.avatarUrl = url;
    }
}
