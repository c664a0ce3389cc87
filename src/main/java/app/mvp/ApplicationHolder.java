package app.mvp;

import com.gartevia.show.base.MyApplication;

import app.util.AppStatusTracker;

public class ApplicationHolder implements AppStatusTracker.Listener {
    public final MyApplication application;

    public ApplicationHolder(MyApplication myApplication) {
        this.application = myApplication;
    }
}
