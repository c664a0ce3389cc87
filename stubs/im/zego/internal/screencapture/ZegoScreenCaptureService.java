// Stand-in for the Zego LiveRoom SDK's screen-capture internals (vendor library, native): captures nothing.
package im.zego.internal.screencapture;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The foreground service screen capture runs in. */
public class ZegoScreenCaptureService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
