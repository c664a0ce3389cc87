// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Continuous recognition: while it listens, the text set on the config ({@link SpeechConfig#RECOGNITION_TEXT})
 * is heard and reported as recognizing and then recognized (NoMatch with empty text when none is set),
 * as the service reports speech before the caller stops listening.
 */
public class SpeechRecognizer implements AutoCloseable {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();

    private final SpeechConfig config;
    private final AudioConfig audioConfig;
    private boolean running;

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
        if (config == null) throw new NullPointerException("speechConfig");
        this.config = config;
        this.audioConfig = audioConfig;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        if (running) return CompletableFuture.completedFuture(null);
        running = true;
        return CompletableFuture.runAsync(() -> {
            String text = config.getProperty(SpeechConfig.RECOGNITION_TEXT);
            if (!text.isEmpty()) {
                recognizing.fireEvent(this, new SpeechRecognitionEventArgs(new SpeechRecognitionResult(text, ResultReason.RecognizingSpeech)));
            }
            recognized.fireEvent(this, new SpeechRecognitionEventArgs(new SpeechRecognitionResult(text,
                    text.isEmpty() ? ResultReason.NoMatch : ResultReason.RecognizedSpeech)));
        });
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        running = false;
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
        running = false;
    }
}
