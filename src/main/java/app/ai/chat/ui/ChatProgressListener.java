/*
 * Passes each playback level to the chat fragment as a VolumeWaveRunnable. Levels that arrive with
 * no pending message, or while speech is off, are dropped.
 */
package app.ai.chat.ui;

import com.gartevia.show.ui.ai.AIChatFragment;

import app.util.VoicePlayback;

public final class ChatProgressListener
        implements VoicePlayback.LevelListener {
    public final AIChatFragment chat;
    public ChatProgressListener(AIChatFragment chat) { this.chat = chat; }

    @Override
    public void onLevel(int level) {
        // the wave is redrawn on the UI thread
        if (chat.pendingMessage != null && chat.speechEnabled) {
            chat.getActivity().runOnUiThread(new VolumeWaveRunnable(chat, level));
        }
    }
}
