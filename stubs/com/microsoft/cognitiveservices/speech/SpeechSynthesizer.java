// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Speaking completes at once (no audio): SynthesisCompleted fires and the future holds a completed result. */
public class SpeechSynthesizer implements AutoCloseable {
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>();

    private final SpeechConfig config;
    private boolean closed;

    public SpeechSynthesizer(SpeechConfig config) {
        if (config == null) throw new NullPointerException("speechConfig");
        this.config = config;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        if (closed) throw new IllegalStateException("synthesizer closed");
        return CompletableFuture.supplyAsync(() -> {
            SpeechSynthesisResult result = new SpeechSynthesisResult(UUID.randomUUID().toString(),
                    ResultReason.SynthesizingAudioCompleted, text);
            SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs(result));
            return result;
        });
    }

    public Future<Void> StopSpeakingAsync() {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
        closed = true;
    }
}
