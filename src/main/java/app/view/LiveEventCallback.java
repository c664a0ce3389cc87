package app.view;

import app.mvp.ActivityView;

/** MVP callback for live-event lifecycle (start, stop, warnings). */
public interface LiveEventCallback extends ActivityView {
    void onStarted();
    void onStopped();
    void onRoomLeft();
    void onWarningMessage(String msg);
}
