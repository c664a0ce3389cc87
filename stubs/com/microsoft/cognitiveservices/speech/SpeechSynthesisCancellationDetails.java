// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisCancellationDetails {
    private final CancellationReason reason;
    private final String errorDetails;

    private SpeechSynthesisCancellationDetails(CancellationReason reason, String errorDetails) {
        this.reason = reason;
        this.errorDetails = errorDetails;
    }

    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        if (result.getReason() != ResultReason.Canceled) throw new IllegalArgumentException("the result was not cancelled");
        return new SpeechSynthesisCancellationDetails(CancellationReason.CancelledByUser, "");
    }

    public CancellationReason getReason() {
        return reason;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
