// Stand-in for the Zego LiveRoom SDK's screen-capture internals (vendor library, native): captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

/** The device's playback audio for a publish channel (nothing is captured here). */
public class ZegoAudioCapture {
    private final int channel;
    private long nativeThis;
    private boolean captureAudio;
    private int sampleRate;
    private int channels;
    private boolean stopped;

    public ZegoAudioCapture(Context context, int channels, int sampleRate, MediaProjection projection, int channel,
                            IZegoScreenCaptureErrorCallback callback) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.channel = channel;
    }

    public void setThis(long ptr) {
        nativeThis = ptr;
    }

    public void updateAudioConfig(boolean captureAudio, int sampleRate, int channels) {
        this.captureAudio = captureAudio;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void stopCapture() {
        stopped = true;
    }
}
