/*
 * Handles a picked image during AI creation. The local file is shown at once in both head image
 * views, then uploaded, and AiCreateAvatarCallback stores the resulting url and path.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AiCreateFragment;

import java.io.File;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.PermissionHelper;

public final class AiCreateFileCallback implements PermissionHelper.PhotoPickCallback {
    public final AiCreateFragment createFragment;

    public AiCreateFileCallback(AiCreateFragment aiCreateFragment) {
        this.createFragment = aiCreateFragment;
    }

    @Override
    public final void onImagePicked(String imagePath, int from) {
        ImageLoader.getInstance().loadFile(this.createFragment.context, this.createFragment.headImage, new File(imagePath));
        ImageLoader.getInstance().loadFile(this.createFragment.context, this.createFragment.headImageSecond, new File(imagePath));
        AppUtils.uploadImage(new File(imagePath), this.createFragment.context, new AiCreateAvatarCallback(this.createFragment));
    }
}
