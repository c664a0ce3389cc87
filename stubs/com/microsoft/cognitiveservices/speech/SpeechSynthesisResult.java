// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final String resultId;
    private final ResultReason reason;
    private final String text;

    SpeechSynthesisResult(String resultId, ResultReason reason, String text) {
        this.resultId = resultId;
        this.reason = reason;
        this.text = text;
    }

    public String getResultId() {
        return resultId;
    }

    public ResultReason getReason() {
        return reason;
    }

    /** The text that was spoken. */
    String getText() {
        return text;
    }

    /** No audio is made here. */
    public byte[] getAudioData() {
        return new byte[0];
    }
}
