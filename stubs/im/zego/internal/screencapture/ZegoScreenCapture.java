// Stand-in for the Zego LiveRoom SDK's screen-capture internals (vendor library, native): captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

/** The screen's video for a publish channel (nothing is captured here). */
public class ZegoScreenCapture {
    private final int channel;
    private long nativeThis;
    private boolean captureVideo;
    private boolean stopped;

    public ZegoScreenCapture(Context context, ZegoScreenCaptureFactory factory, MediaProjection projection, int channel,
                             IZegoScreenCaptureErrorCallback callback) {
        this.channel = channel;
    }

    public void setThis(long ptr) {
        nativeThis = ptr;
    }

    public void updateVideoConfig(boolean captureVideo) {
        this.captureVideo = captureVideo;
    }

    public void stopCapture() {
        stopped = true;
    }
}
