/*
 * Handles the server's reply to a watch request from the search screen. On success it hides the
 * attention view, stores the watched user's id locally and shows a short toast. Errors are
 * ignored.
 */
package app.home.listeners;

import android.view.View;

import com.gartevia.show.ui.home.SearchActivity;

import app.net.ApiCallback;
import app.util.AppUtils;
import app.util.ToastHelper;

import org.json.JSONObject;

public class WatchResultCallback implements ApiCallback {
    public final SearchActivity activity;
    public final int userId;

    public WatchResultCallback(SearchActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.tvAttention.setVisibility(View.GONE);
        // The stored id is the one captured when the request was sent, not whatever the screen
        // holds now.
        AppUtils.saveUserKey(String.valueOf(userId));
        ToastHelper.showShortToast("Success");
    }

    @Override
    public void onError(int code, String message) {

    }
}
