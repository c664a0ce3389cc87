/*
 * Sends a watch request for the user id held by the search screen and lets WatchResultCallback
 * update the screen when it succeeds.
 */
package app.home.listeners;

import android.view.View;

import com.gartevia.show.ui.home.SearchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public final class SearchWatchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchWatchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The id is captured here and handed to the callback, so a later search doesn't change
        // which user the reply is applied to.
        int userId = activity.searchedUserId;
        try {
            JSONObject param = new JSONObject();
            param.put("userIdTo", userId);
            param.put("watchAction", 1);
            (new ApiClient()).requestInterface(param, 3000, new WatchResultCallback(activity, userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
