package app.ai.chat.ui;

import android.app.Activity;
import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.dialog.ConfirmDialog;

public final class AiSettingVoiceDialogClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public AiSettingVoiceDialogClickListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog pd = new ConfirmDialog((Activity)fragment.context);
        pd.confirmListener = new AISettingPermissionCallback(fragment);
        pd.show();
    }
}
