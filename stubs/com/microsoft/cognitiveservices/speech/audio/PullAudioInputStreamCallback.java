// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech.audio;

/** Audio the recognizer would pull; the stand-in pulls none. */
public abstract class PullAudioInputStreamCallback {
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
