/*
 * Keeps the application instance, fixed at construction, in an AppForegroundMonitor foreground
 * listener.
 */
package app.mvp;

import com.gartevia.show.base.MyApplication;

import app.util.AppForegroundMonitor;

public class ApplicationHolder implements AppForegroundMonitor.ForegroundListener {
    public final MyApplication application;

    public ApplicationHolder(MyApplication myApplication) {
        this.application = myApplication;
    }
}
