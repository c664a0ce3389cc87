/*
 * Starts speaking one text with a given voice on a shared VoicePlayback, but only when nothing is
 * being spoken; a call made while speaking is dropped, not queued.
 */
package app.util;

import android.os.Build;

import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import java.util.concurrent.CompletableFuture;

public final class SpeakStep implements VoicePlayback.StopCallback {
  public final VoicePlayback synthesizerHolder;
  public final String voiceName;
  public final String text;
  public final VoicePlayback.FinishListener callback;

  @Override
  public final void next() {
    if (!synthesizerHolder.speaking) {
      synthesizerHolder.startRecording();
      // The voice is set on the shared speechConfig before the synthesizer is built from it, so a
      // later step with a different voice overwrites this setting.
      synthesizerHolder.config.setSpeechSynthesisVoiceName(this.voiceName);
      SpeechSynthesizer speechSynthesizer = new SpeechSynthesizer(synthesizerHolder.config);
      synthesizerHolder.synthesizer = speechSynthesizer;
      synthesizerHolder.speaking = true;
      synthesizerHolder.synthesisFuture = speechSynthesizer.SpeakTextAsync(this.text);
      // CompletableFuture exists only from API 24, so on older devices no SpeechCompletionTask is
      // started and the callback is not handed off here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        CompletableFuture.runAsync(new SpeechCompletionTask(synthesizerHolder, this.callback));
      }
    }
  }

  public SpeakStep(VoicePlayback synthesizerHolder, String voiceName, String text, VoicePlayback.FinishListener synthesizeCallback) {
    this.synthesizerHolder = synthesizerHolder;
    this.voiceName = voiceName;
    this.text = text;
    this.callback = synthesizeCallback;
  }
}
