/*
 * Starts speaking text with a given voice once stopSpeaking has run this callback. If the owner is
 * not already speaking, it starts the microphone level monitor and builds a synthesizer for the
 * voice. It then marks the owner as speaking and begins asynchronous synthesis.
 */
package app.util;

import android.os.Build;

import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import java.util.concurrent.CompletableFuture;

public final class SpeechStartTask implements VoicePlayback.StopCallback {
    public final VoicePlayback owner;
    public final String voiceName;
    public final String text;

    public SpeechStartTask(VoicePlayback owner, String voiceName, String text) {
        this.owner = owner;
        this.voiceName = voiceName;
        this.text = text;
    }

    @Override
    public final void next() {
        if (!owner.speaking) {
            owner.startRecording();
            owner.config.setSpeechSynthesisVoiceName(voiceName);
            owner.synthesizer = new SpeechSynthesizer(owner.config);
            owner.speaking = true;
            owner.synthesisFuture = owner.synthesizer.SpeakTextAsync(text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, SpeechCleanupTask waits for the result on the common pool and ends
                // the session; below that, no cleanup is scheduled here.
                CompletableFuture.runAsync(new SpeechCleanupTask(owner));
            }
        }
    }
}
