/*
 * Clears the SpeechLibAdapter's isPlaying flag and redraws every row so the rows reflect that
 * playback has stopped.
 */
package app.ai.chat.ui;

public final class ResetAdapterRunnable implements Runnable {
    public final SpeechLibAdapter adapter;

    @Override
    public final void run() {
        adapter.isPlaying = false;
        adapter.notifyDataSetChanged();
    }

    public ResetAdapterRunnable(SpeechLibAdapter adapter) {
        this.adapter = adapter;
    }
}
