package app.ai.chat.ui;

import android.app.Activity;

import app.util.VoicePlayback;

// When a voice sample ends, the adapter is reset on the UI thread
public final class SpeechFinishListener implements VoicePlayback.FinishListener {
    public final SpeechLibAdapter adapter;
    public SpeechFinishListener(SpeechLibAdapter adapter) { this.adapter = adapter; }
    @Override public void onFinish() {
        Activity activity = adapter.activity;
        if (activity != null) {
            activity.runOnUiThread(new ResetAdapterRunnable(adapter));
        }
    }
}
