/*
 * Performs the same wait and teardown as SpeechCleanupTask, with two differences. The finish
 * listener is the one captured at construction, not the owner's current field. It is also notified
 * before stopAudioRecording instead of after. Every path clears the speaking and recording flags,
 * closes and drops the synthesizer and future, and stops recording.
 */
package app.util;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;

import java.util.Objects;

public final class SpeechCompletionTask implements Runnable {
    public final VoicePlayback owner;
    public final VoicePlayback.FinishListener finishListener;

    public SpeechCompletionTask(VoicePlayback owner, VoicePlayback.FinishListener finishListener) {
        this.owner = owner;
        this.finishListener = finishListener;
    }

    @Override
    public final void run() {
        // Captured once, so a later change to the owner's finishListener has no effect on this
        // task.
        VoicePlayback.FinishListener finishListener = this.finishListener;
        Objects.requireNonNull(owner);
        try {
            // Blocks until synthesis ends; a cancelled or nulled future throws into the catch
            // below.
            SpeechSynthesisResult speechSynthesisResult = owner.synthesisFuture.get();
            if (speechSynthesisResult.getReason() != ResultReason.SynthesizingAudioCompleted && speechSynthesisResult.getReason() == ResultReason.Canceled) {
                SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(speechSynthesisResult);
                if (cancellation.getReason() == CancellationReason.Error) {
                    // error details are not used
                }
            }
        } catch (Exception e) {
            owner.speaking = false;
            owner.recording = false;
            owner.synthesizer.close();
            owner.synthesizer = null;
            owner.synthesisFuture = null;
            // With a listener, onFinish runs before recording is marked stopped; without one, only
            // recording is stopped.
            if (finishListener != null) {
                finishListener.onFinish();
                owner.stopAudioRecording();
                return;
            }
            owner.stopAudioRecording();
            return;
        } catch (Throwable th) {
            owner.speaking = false;
            owner.recording = false;
            owner.synthesizer.close();
            owner.synthesizer = null;
            owner.synthesisFuture = null;
            if (finishListener != null) {
                finishListener.onFinish();
            }
            owner.stopAudioRecording();
            // The throwable is rethrown after the full teardown.
            throw th;
        }
        owner.speaking = false;
        owner.recording = false;
        owner.synthesizer.close();
        owner.synthesizer = null;
        owner.synthesisFuture = null;
        if (finishListener == null) {
            owner.stopAudioRecording();
            return;
        }
        // The listener is told first, and recording is cleared right after.
        finishListener.onFinish();
        owner.stopAudioRecording();
    }
}
