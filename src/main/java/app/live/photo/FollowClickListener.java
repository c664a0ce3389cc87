/*
 * Sends a follow request for a search-result user, with a JSON body holding the target id and
 * watchAction 1. The response goes to FollowResponseCallback, which gets the row position so it
 * can update that row.
 */
package app.live.photo;

import android.view.View;

import app.net.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowClickListener implements View.OnClickListener {
    public final UserSearchAdapter adapter;
    public final int position;
    public final int userId;

    public FollowClickListener(UserSearchAdapter adapter, int position, int userId) {
        this.adapter = adapter;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        try {
            JSONObject json = new JSONObject();
            json.put("userIdTo", userId);
            json.put("watchAction", 1);

            // If building the body throws, the exception is only printed and no request is sent.
            new ApiClient().requestInterface(json, 3000, new FollowResponseCallback(adapter, position));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
