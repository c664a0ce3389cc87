/*
 * Declares room-state hooks: a mic list given as an org.json JSONArray with an int type, an error
 * message, and a reset signal.
 */
package app.view;

import org.json.JSONArray;

import app.mvp.ActivityView;

public interface RoomStateCallback extends ActivityView {
    void onMicListUpdated(int type, JSONArray micList);
    void onErrorMessage(String msg);
    void onStateReset();
}
