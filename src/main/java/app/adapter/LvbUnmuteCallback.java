/*
 * Handles the reply to an unmute request. On success it shows a toast, removes the captured entry
 * from the adapter's list and redraws the list. Failures leave both the list and the screen
 * unchanged.
 */
package app.adapter;

import com.gartevia.show.bean.LvbManagerBean;

import app.net.ApiCallback;
import app.util.ToastHelper;

import java.util.List;

import org.json.JSONObject;

public class LvbUnmuteCallback implements ApiCallback {
    public final LvbManagerAdapter adapter;
    public final int position;
    private final LvbManagerBean item;


    public LvbUnmuteCallback(LvbManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        List<LvbManagerBean> current = adapter.items;
        // A position outside the list gives a null entry instead of throwing. For example,
        // position 3 in a list of three items gives null.
        this.item = current != null && position >= 0 && position < current.size()
                ? current.get(position) : null;

    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastHelper.showShortToast("Cancel Success");
        List<LvbManagerBean> items = adapter.items;
        if (items == null) {
            return;
        }
        // When the captured entry is null, remove(null) removes only a null element, if the list
        // holds one. The redraw happens either way.
        items.remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {

    }
}
