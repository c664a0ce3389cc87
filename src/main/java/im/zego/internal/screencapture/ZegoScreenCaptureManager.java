/*
 * Coordinates screen video and system-audio capture for one publish channel through a single
 * static instance. Callers register a channel with setVideoCaptureFactory or
 * setAudioCaptureFactory, then call startScreenCapture. That binds the capture service, and once
 * it is connected the assistant activity asks the user for projection permission. The activity
 * hands the resulting MediaProjection to setMediaProjection, which builds both captures and
 * applies the stored settings. Later changes flow through updateMediaConfig, and stopScreenCapture
 * or destroyScreenCapture unbind the service and release the captures and the projection. Every
 * failure goes both to the optional error callback and to native code, using the pointer stored by
 * setThis.
 */
package im.zego.internal.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;

import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

/**
 * <p>Create a screen capture [ZegoScreenCaptureManager] object to support for capture video frames of another app in background with foreground service enabled,
 * you can also use the object to capture system audio if the system version is Android 10+(API level >= 29).</p>
 *
 * <p>Through [ZegoScreenCaptureManager], you can achieve the following functions:
 * <ul>
 * <li>Capture audio and video frames of another app in background.</li>
 * <li>Update the configuration of the audio and video capture during the screen capture.</li>
 * <li>Monitor the abnormal screen capture.</li>
 * </ul>
 * </p>
 *
 */

public class ZegoScreenCaptureManager {
    /**
     * Static native pointer, so setThis on any instance replaces it for the singleton too; it is
     * passed to every native error report and to each capture object when that object is built.
     */
    private static long mThis = 0;
    public static native void OnScreenCaptureExceptionOccurredNative(long senderInstance, int error);

    // singleton object
    private static final ZegoScreenCaptureManager instance = new ZegoScreenCaptureManager();

    /**
     * Stays -1 until a factory setter assigns a channel; incoming channels are compared against it
     * to detect a channel switch while capture is running.
     */
    private int publishChannel;
    private Context context;
    /**
     * Set by startScreenCapture and updateScreenCaptureConfig and read by updateMediaConfig;
     * sampleRate and channels are also used once, when the audio capture is built.
     */
    private boolean captureVideo;
    /**
     * Audio is enabled only when both this and captureAudio are true; only setAudioCaptureFactory
     * sets it and destroyScreenCapture clears it.
     */
    private boolean sourceAudio;
    private boolean captureAudio;
    private int sampleRate;
    private int channels;

    /**
     * Non-null from startCapture until stopCapture; the assistant activity treats null as a lost
     * service.
     */
    private ServiceConnection connection;

    private IZegoScreenCaptureErrorCallback eventHandler;

    private ZegoScreenCaptureFactory factory;

    private ZegoScreenCapture screenCapture;
    private ZegoAudioCapture audioCapture;

    /**
     * Non-null while a session is running; its presence rejects a switch to another channel and,
     * together with the connection, a second start.
     */
    private MediaProjection mediaProjection;

    /**
     * @hide
     */
    public ZegoScreenCaptureManager() {
        publishChannel = -1;
    }
    /**
     * @hide
     */
    public void setThis(long ptr) {
        mThis = ptr;
    }

    /**
     * Setup the factory for capturing video from screen.
     *
     * @hide
     */
    public static void setVideoCaptureFactory(Context context, int channel) {
        if (context == null) {
            return;
        }

        // While projecting, only the current channel may be reconfigured; for example, running on
        // channel 0, a call with channel 1 reports a repeated start and changes nothing.
        if (instance.mediaProjection != null && instance.publishChannel != channel) {
            if (instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, 6);
            return;
        }

        // On a channel switch the shared factory is detached from the old channel first, so it is
        // never registered on two channels at once.
        if (instance.publishChannel != channel && instance.factory != null) {
            ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        }

        // The factory is created once and reused for every later channel.
        if (instance.factory == null) {
            instance.factory = new ZegoScreenCaptureFactory(context);
        }
        ZegoExternalVideoCapture.setVideoCaptureFactory(instance.factory, channel);
        instance.context = context.getApplicationContext();
        instance.publishChannel = channel;

        // A running video capture is stopped, and then the stored settings are re-applied through
        // updateMediaConfig.
        if (instance.screenCapture != null) {
            instance.screenCapture.stopCapture();
            instance.updateMediaConfig();
        }
    }

    /**
     * Setup the factory for capturing audio from screen, this function is available when API level >= 29.
     *
     * @hide
     */
    public static void setAudioCaptureFactory(Context context, int channel, boolean sourceAudio) {
        if (context == null) {
            return;
        }

        if (instance.mediaProjection != null && instance.publishChannel != channel) {
            if (instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, 6);
            return;
        }

        // Unlike the video setter, this registers no factory; it records the channel and the audio
        // flag, and on a channel switch detaches the factory from the old channel.
        if (instance.publishChannel != channel && instance.factory != null) {
            ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        }
        instance.context = context.getApplicationContext();
        instance.publishChannel = channel;
        instance.sourceAudio = sourceAudio;

        // Re-applies settings only when an audio capture exists; before that, setMediaProjection
        // picks up the new flag when it builds the captures.
        if (instance.audioCapture != null) {
            instance.updateMediaConfig();
        }
    }

    /**
     * Setup the error event callback for screen capture.
     *
     * @hide
     */
    public static void setEventHandler(IZegoScreenCaptureErrorCallback callback) {
        instance.eventHandler = callback;
    }

    /**
     * Start the screen capture to capture the foreground app's video.
     *
     * @hide
     */
    public static void startScreenCapture(Context context, Boolean captureVideo, Boolean captureAudio, Integer sampleRate, Integer channels) {

        // Only one session may run at a time; a repeated start is reported and the running session
        // is left untouched.
        if (instance.mediaProjection != null || instance.connection != null) {
            if (instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, 6);
            return;
        }

        // The singleton is static, so keeping the application context avoids holding the caller's
        // activity; the context is later used to bind the service and start the activity.
        instance.context = context.getApplicationContext();
        instance.captureVideo = captureVideo;
        instance.captureAudio = captureAudio;
        instance.sampleRate = sampleRate;
        instance.channels = channels;

        // This only binds the service; the projection and the captures arrive later, after the
        // user grants permission.
        instance.startCapture();
    }

    /**
     * Update the screen capture configuration, including video and audio capture.
     *
     * @hide
     */
    public static void updateScreenCaptureConfig(Boolean captureVideo, Boolean captureAudio, Integer sampleRate, Integer channels) {
        // The values are kept even when no session is running, in which case updateMediaConfig
        // reports that capture is not started and setMediaProjection applies them later.
        instance.captureVideo = captureVideo;
        instance.captureAudio = captureAudio;
        instance.sampleRate = sampleRate;
        instance.channels = channels;

        instance.updateMediaConfig();
    }

    /**
     * Stop the screen capture to capture the foreground app's video.
     *
     * @hide
     */
    public static void stopScreenCapture() {
        instance.stopCapture();
    }

    /**
     * Stop the screen capture and release some resource.
     *
     * @hide
     */
    public static void destroyScreenCapture() {
        // The factory is detached from the current channel before stopping, and the audio flag is
        // cleared, so the next session needs setAudioCaptureFactory again to capture audio.
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        instance.sourceAudio = false;
        instance.stopCapture();
    }

    /**
     * Started from the service connection callback; it only requests projection permission and
     * finishes once the result arrives.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class ZegoScreenCaptureAssistantActivity extends Activity {
        private final int REQUEST_CODE = 1001;
        private MediaProjectionManager projectionManager;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The connection is checked first, so a result that arrives after stopCapture has
            // unbound the service is reported as a service error and the projection is never used.
            if (instance.connection == null) {
                if (instance.eventHandler != null) {
                    instance.eventHandler.ERROR_FOREGROUND_SERVICE();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, 7);
            } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                instance.setMediaProjection(mediaProjection);
            } else {
                if (instance.eventHandler != null) {
                    instance.eventHandler.ERROR_MEDIA_PROJECTION_PERMISSION_DENIED();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, 4);
                instance.stopCapture();
            }
            // Every branch ends here, so the activity never stays open after the permission
            // result.
            this.finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The permission request is launched as soon as the activity is created.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        // Captures are built once per session; stopCapture nulls them, so the next session builds
        // fresh ones around the new projection.
        if (screenCapture == null) {
            screenCapture = new ZegoScreenCapture(context, factory, mediaProjection, publishChannel, eventHandler);
            screenCapture.setThis(mThis);
        }
        if (audioCapture == null) {
            audioCapture = new ZegoAudioCapture(context, channels, sampleRate , mediaProjection, publishChannel, eventHandler);
            audioCapture.setThis(mThis);
        }
        // Both captures exist at this point, so the not-started check in updateMediaConfig passes
        // and the stored settings are applied.
        updateMediaConfig();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startCapture() {
        // The connection is stored before binding so that stopCapture can unbind it even before it
        // connects.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The permission activity is launched only after the service connects; NEW_TASK is
                // added because the context is an application context.
                Intent intent = new Intent(context, ZegoScreenCaptureAssistantActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (eventHandler != null) {
                    eventHandler.ERROR_FOREGROUND_SERVICE();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, 7);
            }
        };

        Intent intent = new Intent(context, ZegoScreenCaptureService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopCapture() {
        // Release order: unbind the service, stop both captures, and stop the projection last, so
        // the captures stop before their source ends.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        if (screenCapture != null) {
            screenCapture.stopCapture();
            screenCapture = null;
        }
        if (audioCapture != null) {
            audioCapture.stopCapture();
            audioCapture = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    private void updateMediaConfig() {
        // Both captures exist only after setMediaProjection has run, so a call made before
        // permission is granted is reported as not started.
        if (audioCapture == null || screenCapture == null) {
            if (eventHandler != null) {
                eventHandler.ERROR_NOT_START_CAPTURE();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, 5);
            return;
        }

        // System audio capture needs API 29 or higher; below that an error is reported, but video
        // is still updated below.
        if (Build.VERSION.SDK_INT >= 29) {
            // For example, captureAudio true with sourceAudio false passes false, so audio stays
            // off.
            audioCapture.updateAudioConfig(captureAudio && sourceAudio, sampleRate, channels);
        } else {
            if (eventHandler != null) {
                eventHandler.ERROR_AUDIO_SYSTEM_NOT_SUPPORTED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, 2);
        }
        screenCapture.updateVideoConfig(captureVideo);
    }
}
