/*
 * Holds one static, mutable HandlerThread reference shared through the class.
 */
package app.location.gnss;

import android.os.HandlerThread;

public class LocationHandlerThread {
    public static HandlerThread thread;
}
