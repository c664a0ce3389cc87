package app.view;

import app.mvp.ActivityView;

/** MVP callback for mute state changes. */
public interface MuteStateCallback extends ActivityView {
    void onMuteChanged(boolean isMute);
}
