/*
 * Fills the wait-list activity's RecyclerView with live statistics. On success it hides loading,
 * parses statisticsList with Gson, caps the entries at 20 and sets a new LiveStatsAdapter. On
 * error it only hides loading.
 */
package app.girl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.LiveStatisticsBean;
import com.gartevia.show.ui.girl.LiveWaitListActivity;

import app.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaitListStatsCallback implements ApiCallback {
    public final LiveWaitListActivity activity;

    public WaitListStatsCallback(LiveWaitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.dismissLoading();
        Gson gson = new Gson();
        String json = jsonObject.optString("statisticsList");
        List<LiveStatisticsBean> data = gson.fromJson(json,
                new TypeToken<List<LiveStatisticsBean>>() {
                }.getType());
        // A missing field gives optString an empty string, which Gson turns into null, so an empty
        // list is used instead.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 20) {
            data = data.subList(0, 20);
        }
        // Copies the capped entries into a new ArrayList, so the adapter owns its own list, not a
        // subList view of the parsed one.
        List<LiveStatisticsBean> beans = new ArrayList<>();
        beans.addAll(data);
        LiveStatsAdapter liveStatsAdapter = new LiveStatsAdapter(beans, activity.context);
        activity.recyclerView.setAdapter(liveStatsAdapter);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
    }

}
