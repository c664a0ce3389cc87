// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.IntRef;

import java.util.HashMap;
import java.util.Map;

public class PropertyCollection {
    private final Map<String, String> values = new HashMap<>();

    public PropertyCollection(IntRef handle) {
    }

    public String getProperty(String name) {
        String v = values.get(name);
        return v == null ? "" : v;
    }

    public void setProperty(String name, String value) {
        values.put(name, value);
    }
}
