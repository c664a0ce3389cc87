package app.ai.chat.ui;

// Stores the current voice level while a sample is playing and redraws the list
public final class VoiceLevelUpdater implements Runnable {
    public final SpeechLibAdapter adapter;
    public final int level;
    public VoiceLevelUpdater(SpeechLibAdapter adapter, int level) {
        this.adapter = adapter;
        this.level   = level;
    }
    @Override public void run() {
        if (adapter.isPlaying) {
            adapter.voiceLevel = level;
            adapter.notifyDataSetChanged();
        }
    }
}
