/*
 * Opens a choice dialog on the fragment's context, cast to Activity, with an
 * AISettingPermissionCallback bound to the fragment. The listener is attached before show() so it
 * is in place for the user's choice.
 */
package app.ai.chat.ui;

import android.app.Activity;
import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.dialog.ChoiceDialog;

public final class AiSettingVoiceDialogClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public AiSettingVoiceDialogClickListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChoiceDialog pd = new ChoiceDialog((Activity)fragment.context);
        pd.listener = new AISettingPermissionCallback(fragment);
        pd.show();
    }
}
