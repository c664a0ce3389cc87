/*
 * Runs on the adapter's handler after a click. It sets isPlaying and redraws the list, sends
 * playback levels to a PlaybackVolumeCallback for the adapter and stops any audio recording. Last,
 * it gives stopSpeaking a SpeakStep holding the voice name, the sample text and a
 * SpeechFinishListener.
 */
package app.ai.chat.ui;

import com.gartevia.show.bean.AiChatModel;

import app.util.VoicePlayback;
import app.util.SpeakStep;

// Plays the sample text of a voice and marks the adapter as playing
public final class SpeechLibPlayTask implements Runnable {
    public final SpeechLibAdapter adapter;
    public final AiChatModel.SpeechLibListBean bean;
    public SpeechLibPlayTask(SpeechLibAdapter adapter, AiChatModel.SpeechLibListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override public void run() {
        adapter.isPlaying = true;
        adapter.notifyDataSetChanged();
        VoicePlayback vp = VoicePlayback.getInstance();
        // The level listener is set before speech starts, so the first levels reach this adapter.
        vp.progressListener = new PlaybackVolumeCallback(adapter);
        vp.stopAudioRecording();
        vp.stopSpeaking(new SpeakStep(vp, bean.getVoiceName(), bean.getTestTxt(),
            new SpeechFinishListener(adapter)));
    }
}
