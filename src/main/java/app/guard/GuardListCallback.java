/*
 * Handles the guard list request. Both outcomes hide loading and end the pull-to-refresh. On
 * success the activity's guardList contents are replaced with the parsed guardList field and the
 * adapter is refreshed.
 */
package app.guard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.GuardListBean;
import com.gartevia.show.ui.guard.GuardListActivity;

import app.net.ApiCallback;

import java.util.List;

import org.json.JSONObject;

public class GuardListCallback implements ApiCallback {
    public final GuardListActivity activity;

    public GuardListCallback(GuardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.dismissLoading();
        activity.recyclerView.finishRefresh();
        Gson gson = new Gson();
        String listString = jsonObject.optString("guardList");
        List<GuardListBean> beans = gson.fromJson(listString,
                new TypeToken<List<GuardListBean>>() {
                }.getType());
        // A missing field, a null parse or an empty array clears the shown list, so earlier
        // entries do not linger.
        if (null == beans || beans.isEmpty()) {
            activity.guardList.clear();
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // Replaces the contents of the existing list object and does not swap in a new one.
        activity.guardList.clear();
        activity.guardList.addAll(beans);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
        // On error the list shown before stays unchanged.
        activity.recyclerView.finishRefresh();

    }
}
