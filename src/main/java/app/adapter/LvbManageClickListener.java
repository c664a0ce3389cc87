/*
 * Sends a management request for one row of LvbManagerAdapter. In mode 1 it sends action 2 with
 * the row's userId to interface 6052, which LvbAdminRemoveCallback handles. In any other mode it
 * sends action 4 with the current user as anchorId to interface 6018, which LvbUnmuteCallback
 * handles. Both requests include the adapter's groupType, and both callbacks get the row position.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LvbManagerBean;

import app.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class LvbManageClickListener
        implements View.OnClickListener {
    public final LvbManagerAdapter adapter;
    public final LvbManagerBean item;
    public final int position;

    @Override
    public final void onClick(View view) {
        LvbManagerAdapter aAdapter = adapter;
        LvbManagerBean aItem = item;
        int aPosition = position;
        if (aAdapter.mode == 1) {
            int userId = aItem.getUserId();
            JSONObject data = new JSONObject();
            // With literal keys and int values these puts do not throw in practice; if one did,
            // the error is only logged and the request is still sent with the fields already
            // added.
            try {
                data.put("userId", userId);
                data.put("action", 2);
                data.put("lvbGroupType", aAdapter.groupType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The callback gets the position captured at bind time, so the list must be rebound
            // after rows are added or removed.
            new ApiClient().requestInterface(data, 6052, new LvbAdminRemoveCallback(aAdapter, aPosition));
        } else {
            int userId = aItem.getUserId();
            JSONObject data = new JSONObject();
            try {
                data.put("action", 4);
                data.put("anchorId", MyApplication.instance.getUserDataBean().getUserId());
                data.put("userId", userId);
                data.put("lvbGroupType", aAdapter.groupType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ApiClient().requestInterface(data, 6018, new LvbUnmuteCallback(aAdapter, aPosition));
        }
    }

    public LvbManageClickListener(LvbManagerAdapter adapter, LvbManagerBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
