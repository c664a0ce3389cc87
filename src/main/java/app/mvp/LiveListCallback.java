/*
 * Handles a live-list API response by parsing the lvbList field with Gson and showing one randomly
 * chosen room in a LiveRoomDialog. Errors are ignored.
 */
package app.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.LiveList2Bean;

import app.dialog.LiveRoomDialog;
import app.net.ApiCallback;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class LiveListCallback implements ApiCallback {
    public final BaseActivity activity;

    public LiveListCallback(BaseActivity activity) {
        this.activity = activity;
    }

    // Shows a randomly picked live room from the returned list.
    @Override
    public void onSuccess(JSONObject jsonObject) {
        // optString yields an empty string for a missing key; the null-or-empty check below then
        // skips the dialog.
        String optString = jsonObject.optString("lvbList");
        List<LiveList2Bean> list = new Gson().fromJson(optString, new TypeToken<List<LiveList2Bean>>() {
        }.getType());
        if (!(list == null || list.isEmpty())) {
            int size = list.size();
            // The static resumeCount is reset only when a room is about to be shown.
            BaseActivity.resumeCount = 0;
            // nextInt(size) returns 0 to size-1, so with three rooms the index is 0, 1 or 2.
            int nextInt = new Random().nextInt(size);
            LiveList2Bean room = list.get(nextInt);
            LiveRoomDialog liveRoomDialog = new LiveRoomDialog(this.activity.context, room);
            liveRoomDialog.show();
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
