/*
 * Handles the reply to a request that removes a manager entry. On success it shows a toast,
 * removes the entry from the adapter's list and redraws the list. Errors are ignored.
 */
package app.adapter;

import com.gartevia.show.bean.LvbManagerBean;

import app.net.ApiCallback;
import app.util.ToastHelper;

import java.util.List;

import org.json.JSONObject;

public class LvbAdminRemoveCallback implements ApiCallback {
    public final LvbManagerAdapter adapter;
    public final int position;
    private final LvbManagerBean item;


    public LvbAdminRemoveCallback(LvbManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // The entry is captured when the callback is built, so later shifts in the list do not
        // change which entry is removed. The position must be a valid index here, or get throws.
        this.item = adapter.items == null ? null : adapter.items.get(position);
    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastHelper.showShortToast("Cancel Success");
        List<LvbManagerBean> items = adapter.items;
        if (items == null) {
            return;
        }
        // Removal is by object, not by index. If the entry is already gone, the list stays the
        // same, but the adapter is still told to redraw.
        items.remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {

    }
}
