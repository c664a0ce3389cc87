/*
 * Save button of the gender page: it calls saveSettings on the AISettingFragment after
 * GenderSelectListener has stored the choice in fragment.gender.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

public final class SettingSaveClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public SettingSaveClickListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.saveSettings();
    }
}
