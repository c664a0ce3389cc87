/*
 * Click handler on the settings screen that stops any voice playback, passing null to
 * stopSpeaking, and then saves the fragment's current settings.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.VoicePlayback;

public final class AISettingClearClickListener implements View.OnClickListener {
    public final AISettingFragment settingFragment;

    public AISettingClearClickListener(AISettingFragment aISettingFragment) {
        this.settingFragment = aISettingFragment;
    }

    @Override
    public final void onClick(View view) {
        VoicePlayback.getInstance().stopSpeaking(null);
        this.settingFragment.saveSettings();
    }
}
