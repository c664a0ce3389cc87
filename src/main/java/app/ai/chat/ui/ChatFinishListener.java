/*
 * When voice playback finishes, this posts a PlaybackFinishRunnable for the chat fragment onto its
 * activity's UI thread.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AIChatFragment;

import app.util.VoicePlayback;

public final class ChatFinishListener implements VoicePlayback.FinishListener {
    public final AIChatFragment chat;
    public ChatFinishListener(AIChatFragment chat) { this.chat = chat; }

    @Override
    public void onFinish() {
        chat.getActivity().runOnUiThread(new PlaybackFinishRunnable(chat));
    }
}
