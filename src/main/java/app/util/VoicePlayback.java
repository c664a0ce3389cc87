/*
 * Singleton that coordinates speech output with microphone level monitoring. stopSpeaking ends the
 * current utterance and then runs a StopCallback such as SpeechStartTask, which calls
 * startRecording and starts a new synthesis. A cleanup task later clears the shared speaking,
 * recording, synthesizer and synthesisFuture fields. The AudioLevelMonitor thread reads the
 * recording flag to decide when to stop and release the recorder.
 */
package app.util;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.os.Build;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.gartevia.show.base.MyApplication;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class VoicePlayback {
    public AudioPushStreamHolder helper;
    /**
     * Written by this class and the speech tasks, and read by the monitor thread on each pass of
     * its loop.
     */
    public boolean recording = false;
    public AudioRecord recorder;
    public SpeechConfig config = SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "westus2");
    public Thread recordThread;
    /**
     * True while a synthesis is in progress; SpeechStartTask starts nothing while it is set.
     */
    public boolean speaking = false;
    public static VoicePlayback instance = null;
    public SpeechRecognizer recognizer;
    public SpeechSynthesizer synthesizer;
    public Future<SpeechSynthesisResult> synthesisFuture;
    public FinishListener finishListener;
    /**
     * Receives the 0..100 levels computed by AudioLevelMonitor.
     */
    public LevelListener progressListener;

    public static VoicePlayback getInstance() {
        if (instance == null) {
            synchronized (VoicePlayback.class) {
                if (instance == null) {
                    instance = new VoicePlayback();
                }
            }
        }
        return instance;
    }

    @SuppressLint({"MissingPermission"})
    public final void startRecording() {
        // Nothing starts unless this permission check passes.
        if (AppUtils.checkPermission(2, MyApplication.instance)) {
            // Twice the platform minimum, in bytes; for example, a minimum of 3584 gives 7168
            // bytes, which the monitor reads as 3584 shorts at a time.
            int minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2) * 2;
            AudioRecord audioRecord = new AudioRecord(1, 44100, 16, 2, minBufferSize);
            this.recorder = audioRecord;
            // The recorder is stored even if this state check fails, but it is started and
            // monitored only when the check passes.
            if (audioRecord.getState() == 1) {
                this.recorder.startRecording();
                this.recording = true;
                Thread thread = this.recordThread;
                // A monitor thread that is still alive is reused, and since it rereads the
                // recorder field on each pass, it picks up this new recorder.
                if (thread == null || !thread.isAlive()) {
                    this.recordThread = new Thread(new AudioLevelMonitor(this, minBufferSize));
                    this.recordThread.start();
                }
            }
        }
    }

    public void stopSpeaking(StopCallback callback) {
        // Clearing recording first ends the monitor loop whether or not speech is playing.
        this.recording = false;
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        // With nothing to stop, the callback runs at once on the caller's thread.
        if (speechSynthesizer == null || this.synthesisFuture == null) {
            if (callback != null) {
                callback.next();
            }
            return;
        }
        // The future is cancelled and nulled before stopping, so a cleanup task waiting on it
        // fails its get() and ends the session.
        this.synthesisFuture.cancel(true);
        this.synthesisFuture = null;
        Future<Void> stopTask = speechSynthesizer.StopSpeakingAsync();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // SynthesisCleanupTask receives the stop future and the callback; it runs on the
            // common pool from API 24 and on a new thread below that.
            CompletableFuture.runAsync(new SynthesisCleanupTask(this, stopTask, callback));
        } else {
            new Thread(new SynthesisCleanupTask(this, stopTask, callback)).start();
        }
    }

    public interface LevelListener {
        void onLevel(int level);
    }

    public interface StopCallback {
        void next();
    }

    public interface FinishListener {
        void onFinish();
    }

    public final void stopAudioRecording() {
        // Only the flag is cleared here; the monitor thread stops and releases the recorder once
        // it sees the change.
        this.recording = false;
        LogUtil.log("VoicePlaybackUtils", "stopAudioRecording");
    }
}
