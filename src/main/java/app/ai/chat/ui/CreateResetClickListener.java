/*
 * Stops any voice playback through the shared VoicePlayback instance and then advances the
 * AiCreateFragment one page, so a voice sample does not keep playing on the next page.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

import app.util.VoicePlayback;

public final class CreateResetClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;

    public CreateResetClickListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VoicePlayback.getInstance().stopSpeaking(null);
        fragment.nextPage();
    }
}
