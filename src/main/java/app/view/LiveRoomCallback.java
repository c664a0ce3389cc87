package app.view;

import org.json.JSONArray;

import app.mvp.ActivityView;

/** MVP callback for live room connection and mic list states. */
public interface LiveRoomCallback extends ActivityView {
    void enterRoom(int roomId);
    void onMicListUpdated(int type, JSONArray micList);
    void onRoomClosed();
    void onDisconnected();
    void onErrorMessage(String msg);
    void onNetworkQuality(int uid, int txQuality, int rxQuality);
}
