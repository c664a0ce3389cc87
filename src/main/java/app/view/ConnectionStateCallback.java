package app.view;

import app.mvp.ActivityView;

/** MVP callback for connection state changes. */
public interface ConnectionStateCallback extends ActivityView {
    void onConnectionLost();
}
