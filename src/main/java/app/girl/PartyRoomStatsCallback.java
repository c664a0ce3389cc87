/*
 * Fills the wait-list activity's RecyclerView with party room statistics. On success it hides
 * loading, parses statisticsList with Gson, keeps at most the first 20 entries and sets a new
 * PartyRoomStatsAdapter. On error it only hides loading and leaves the list as it was.
 */
package app.girl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.PartyRoomStatisticsBean;
import com.gartevia.show.ui.girl.LiveWaitListActivity;

import app.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PartyRoomStatsCallback implements ApiCallback {
    public final LiveWaitListActivity activity;

    public PartyRoomStatsCallback(LiveWaitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.dismissLoading();
        Gson gson = new Gson();
        String json = jsonObject.optString("statisticsList");
        List<PartyRoomStatisticsBean> data = gson.fromJson(json,
                new TypeToken<List<PartyRoomStatisticsBean>>() {
                }.getType());
        // If the field is missing, optString returns an empty string and Gson then returns null.
        // The empty list stops the adapter's size() from failing.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 20) {
            // subList is a view backed by the parsed list, and it goes to the adapter uncopied.
            data = data.subList(0, 20);
        }
        PartyRoomStatsAdapter liveStatsAdapter = new PartyRoomStatsAdapter(data, activity.context);
        activity.recyclerView.setAdapter(liveStatsAdapter);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
    }
}
