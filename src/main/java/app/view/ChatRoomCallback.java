package app.view;

import app.mvp.ActivityView;

/** MVP callback for chat room connection. */
public interface ChatRoomCallback extends ActivityView {
}
