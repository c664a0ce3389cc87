/*
 * Receives playback levels from VoicePlayback and posts each one as a VoiceLevelUpdater through
 * the adapter's activity, so the update is applied on the UI thread.
 */
package app.ai.chat.ui;

import app.util.VoicePlayback;

public final class PlaybackVolumeCallback implements VoicePlayback.LevelListener {
    public final SpeechLibAdapter adapter;

    @Override
    public final void onLevel(int volume) {
        adapter.activity.runOnUiThread(new VoiceLevelUpdater(adapter, volume));
    }

    public PlaybackVolumeCallback(SpeechLibAdapter adapter) {
        this.adapter = adapter;
    }
}
