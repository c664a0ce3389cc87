// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the recognizer and synthesizer. The stand-in's recognizer hears no audio: the text it
 * reports is the one set under {@link #RECOGNITION_TEXT} (none: no match).
 */
public class SpeechConfig {
    public static final String RECOGNITION_TEXT = "StandIn_RecognitionText";

    private final Map<String, String> properties = new HashMap<>();
    private String recognitionLanguage = "en-US";
    private String synthesisVoiceName;

    private SpeechConfig() {
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        if (subscriptionKey == null || subscriptionKey.isEmpty() || region == null || region.isEmpty()) {
            throw new IllegalArgumentException("subscriptionKey and region are required");
        }
        return new SpeechConfig();
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    public String getSpeechRecognitionLanguage() {
        return recognitionLanguage;
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        synthesisVoiceName = voiceName;
    }

    public String getSpeechSynthesisVoiceName() {
        return synthesisVoiceName;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public String getProperty(String name) {
        String v = properties.get(name);
        return v == null ? "" : v;
    }
}
