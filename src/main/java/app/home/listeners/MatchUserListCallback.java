/*
 * Handles the response listing users for the match screen. It appends at most ten parsed users to
 * the activity's matchList and then signals the activity's handler. Errors and empty results leave
 * the list untouched and send no message.
 */
package app.home.listeners;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.ui.home.MatchActivity;

import app.net.ApiCallback;

import java.util.List;

import org.json.JSONObject;

public class MatchUserListCallback implements ApiCallback {
    public final MatchActivity activity;

    public MatchUserListCallback(MatchActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so no message is sent and the list stays as it was.
     */
    public void onError(int code, String msg) {
    }

    public void onSuccess(JSONObject response) {
        // "userList" is read as a string holding a JSON array. If it is missing, optString gives
        // an empty string, Gson returns null and the block below is skipped.
        List<ListDataBean> list = (List) new Gson().fromJson(response.optString("userList"), new TypeToken<List<ListDataBean>>() {
        }.getType());
        if (list != null && !list.isEmpty()) {
            // Take at most the first 10 users
            if (list.size() >= 10) {
                // For example, 25 users gives indices 0 to 9. Entries are added to the existing
                // list, not used to replace it.
                this.activity.matchList.addAll(list.subList(0, 10));
            } else {
                this.activity.matchList.addAll(list);
            }
            Handler handler = this.activity.handler;
            if (handler != null) {
                // Message 1001 is sent after 200 ms for the activity's handler to process, and
                // only if the handler exists.
                handler.sendEmptyMessageDelayed(1001, 200);
            }
        }
    }
}
