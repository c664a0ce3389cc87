/*
 * Fills a LiveManagerDialog's manager list from a server reply. The userData string is parsed with
 * Gson into LvbManagerBean items and wrapped in an adapter with mode 2 and the dialog's type; the
 * list is shown only if the list view exists.
 */
package app.dialog;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.LvbManagerBean;

import java.util.List;

import org.json.JSONObject;

import app.adapter.LvbManagerAdapter;
import app.net.ApiCallback;

public class LvbListCallback implements ApiCallback {
    public final LiveManagerDialog host;

    public LvbListCallback(LiveManagerDialog host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JSONObject data) {
        List<LvbManagerBean> lvbManagerBean = new Gson().fromJson(data.optString("userData"),
                new TypeToken<List<LvbManagerBean>>() {
                }.getType());
        LvbManagerAdapter lvbManagerAdapter = new LvbManagerAdapter(lvbManagerBean, 2, host.type);
        if (null != host.managerList) {
            host.managerList.setVisibility(View.VISIBLE);
            host.managerList.setAdapter(lvbManagerAdapter);
        }
    }

    /**
     * Errors are ignored, and the list keeps whatever it showed before.
     */
    @Override
    public void onError(int code, String msg) {

    }
}
