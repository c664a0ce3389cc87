/*
 * Stops any voice playback through the shared VoicePlayback, passing null, and returns the
 * settings pager to its first page.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AISettingFragment;

import app.util.VoicePlayback;

public final class AiSettingResetClickListener implements View.OnClickListener {
    public final AISettingFragment fragment;

    public AiSettingResetClickListener(AISettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VoicePlayback.getInstance().stopSpeaking(null);
        fragment.viewPager.setCurrentItem(0);
    }
}
