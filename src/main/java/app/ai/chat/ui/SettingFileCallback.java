/*
 * When an image is picked, this loads the file into the settings head image view. It then uploads
 * the file with an AISettingSelectCallback for the settings fragment. The request code is not
 * used.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

import java.io.File;

import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.ImageLoader;

// Shows the chosen picture and hands the file on
public final class SettingFileCallback implements PermissionHelper.PhotoPickCallback {
    public final AISettingFragment setting;
    public SettingFileCallback(AISettingFragment setting) { this.setting = setting; }
    @Override public void onImagePicked(String path, int requestCode) {
        File file = new File(path);
        ImageLoader.getInstance().loadFile(setting.context, setting.ivHeadSetting, file);
        AppUtils.uploadFile(file, setting.context, new AISettingSelectCallback(setting));
    }
}
