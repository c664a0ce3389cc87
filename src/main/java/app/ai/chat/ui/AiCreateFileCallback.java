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
    public final void onImagePicked(String str, int i) {
        ImageLoader.getInstance().loadFile(this.createFragment.context, this.createFragment.headImage, new File(str));
        ImageLoader.getInstance().loadFile(this.createFragment.context, this.createFragment.headImageSecond, new File(str));
        AppUtils.uploadImage(new File(str), this.createFragment.context, new AiCreateAvatarCallback(this.createFragment));
    }
}
