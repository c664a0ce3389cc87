// Stand-in for the Azure speech SDK (its Android library is native code and its service cannot be reached here): the recognizer and synthesizer fire their events and results with the text they were given, with no service call.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioStreamFormat {
    public final long samplesPerSecond;
    public final short bitsPerSample;
    public final short channels;

    private AudioStreamFormat(long samplesPerSecond, short bitsPerSample, short channels) {
        this.samplesPerSecond = samplesPerSecond;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }

    public static AudioStreamFormat getWaveFormatPCM(long samplesPerSecond, short bitsPerSample, short channels) {
        return new AudioStreamFormat(samplesPerSecond, bitsPerSample, channels);
    }
}
