/*
 * Click handler that stops any VoicePlayback speech and then moves the given AiCreateFragment back
 * one page; the null check on the fragment fails fast before either step.
 */
package app.ai.chat.ui;

import android.view.View;

import com.gartevia.show.ui.ai.AiCreateFragment;

import java.util.Objects;

import app.util.VoicePlayback;

public final class AiCreateConfirmListener implements View.OnClickListener {
    public final AiCreateFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        VoicePlayback.getInstance().stopSpeaking(null);
        fragment.previousPage();
    }

    public AiCreateConfirmListener(AiCreateFragment fragment) {
        this.fragment = fragment;
    }
}
