/*
 * Forwards the two choices of the photo dialog to PermissionHelper, either taking a photo or
 * picking an image. Each call passes the settings fragment's context and the fragment itself.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.dialog.ChoiceDialog;
import app.util.PermissionHelper;

// 回调类：权限请求
public class AISettingPermissionCallback implements ChoiceDialog.PhotoSelectListener {
    public final AISettingFragment settingFragment;

    public AISettingPermissionCallback(AISettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        PermissionHelper.getInstance().takePhoto(settingFragment.context, settingFragment);
    }

    @Override
    public void onChooseImage() {
        PermissionHelper.getInstance().pickImage(settingFragment.context, settingFragment);
    }
}
