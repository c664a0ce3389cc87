/*
 * Waits on a background thread for the owner's current speech synthesis to end, then tears down
 * the speaking session. It clears the speaking and recording flags, closes and drops the
 * synthesizer and its future, stops audio recording and notifies the owner's finish listener. The
 * same teardown runs whether synthesis completed, was canceled or the wait threw.
 */
package app.util;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;

import java.util.Objects;

public final class SpeechCleanupTask implements Runnable {
    public final VoicePlayback owner;

    public SpeechCleanupTask(VoicePlayback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        VoicePlayback.FinishListener finishListener;
        try {
            // get() blocks until synthesis ends. A future cancelled by stopSpeaking, or one
            // already set to null there, throws and leads to the catch below.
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
            // The synthesizer is closed before its field is cleared; SpeechStartTask builds a new
            // one for the next utterance.
            owner.synthesizer.close();
            owner.synthesizer = null;
            owner.synthesisFuture = null;
            // Clearing recording ends the AudioLevelMonitor loop, which then stops and releases
            // the recorder.
            owner.stopAudioRecording();
            // The listener is read from the owner at this point, so whichever listener is set now
            // is the one notified, after recording has been stopped.
            finishListener = owner.finishListener;
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return;
        } catch (Throwable th) {
            owner.speaking = false;
            owner.recording = false;
            owner.synthesizer.close();
            owner.synthesizer = null;
            owner.synthesisFuture = null;
            owner.stopAudioRecording();
            VoicePlayback.FinishListener listener = owner.finishListener;
            if (listener != null) {
                listener.onFinish();
            }
            // Other throwables are rethrown only after the same teardown, so the session still
            // ends.
            throw th;
        }
        owner.speaking = false;
        owner.recording = false;
        owner.synthesizer.close();
        owner.synthesizer = null;
        owner.synthesisFuture = null;
        owner.stopAudioRecording();
        finishListener = owner.finishListener;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
