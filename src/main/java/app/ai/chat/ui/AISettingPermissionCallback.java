package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.dialog.ChoiceDialog;
import app.util.PermissionHelper;

// 回调类：权限请求
public class AISettingPermissionCallback implements ChoiceDialog.ChoiceCallback {
    public final AISettingFragment settingFragment;

    public AISettingPermissionCallback(AISettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        PermissionHelper.getInstance().requestPermission(settingFragment.context, settingFragment);
    }

    @Override
    public void onPermissionDenied() {
        PermissionHelper.getInstance().showPermissionRationale(settingFragment.context, settingFragment);
    }
}
