// Stand-in for the Zego LiveRoom SDK's screen-capture internals (vendor library, native): captures nothing.
package im.zego.internal.screencapture;

public interface IZegoScreenCaptureErrorCallback {
    void ERROR_CAPTURE_START_REPEATED();

    void ERROR_FOREGROUND_SERVICE();

    void ERROR_MEDIA_PROJECTION_PERMISSION_DENIED();

    void ERROR_NOT_START_CAPTURE();

    void ERROR_AUDIO_SYSTEM_NOT_SUPPORTED();
}
