/*
 * Runs on a background thread while a VoicePlayback is recording. It keeps reading 16-bit samples
 * from the owner's AudioRecord and turns each read into a peak level from 0 to 100. Levels that
 * are multiples of 5 go to the owner's level listener. Once the owner's recording flag turns false
 * the loop ends, and this thread then stops and releases the recorder.
 */
package app.util;

import java.util.Objects;

public final class AudioLevelMonitor implements Runnable {
    public final VoicePlayback recorder;
    public final int bufferSize;

    public AudioLevelMonitor(VoicePlayback recorder, int bufferSize) {
        this.recorder = recorder;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void run() {
        int bufferSize = this.bufferSize;
        Objects.requireNonNull(recorder);
        // bufferSize is in bytes, so halving it gives the number of shorts one read can fill.
        short[] audioData = new short[bufferSize / 2];
        while (recorder.recording) {
            // The recorder field is read again on every pass, so a recorder replaced by a later
            // startRecording is used by the loop that is already running.
            int bufferReadResult = recorder.recorder.read(audioData, 0, audioData.length);
            // A result of zero or less means nothing was read, and the loop simply tries again.
            if (bufferReadResult > 0) {
                short min = audioData[0];
                short max = audioData[0];
                for (int i = 0; i < bufferReadResult; i++) {
                    if (audioData[i] < min) {
                        min = audioData[i];
                    }
                    if (audioData[i] > max) {
                        max = audioData[i];
                    }
                }
                // The buffer's level is its peak amplitude, scaled into 0..100
                int lvl = Math.min(100, Math.max(max, -min) * 100 / Short.MAX_VALUE);
                if (recorder.recording) {
                    VoicePlayback.LevelListener progressListener = recorder.progressListener;
                    // Only multiples of 5 are reported, so 50 reaches the listener but 51 does
                    // not. The recording check above drops a level measured after stopping.
                    if (progressListener != null && lvl % 5 == 0) {
                        progressListener.onLevel(lvl);
                    }
                }
            }
        }
        // Teardown of the recorder happens here, on the monitor thread, after recording has been
        // cleared.
        recorder.recorder.stop();
        recorder.recorder.release();
    }
}
