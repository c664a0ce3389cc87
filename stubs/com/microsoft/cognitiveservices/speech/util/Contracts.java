// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech.util;

public class Contracts {
    /** A native result code other than 0 is a failure. */
    public static void throwIfFail(long hr) {
        if (hr != 0) throw new RuntimeException("Exception with error code: 0x" + Long.toHexString(hr));
    }
}
