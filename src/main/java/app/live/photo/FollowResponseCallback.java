/*
 * On a successful follow, marks the user at the stored position as followed (isWatch 1) in the
 * search adapter's JSON array, shows a toast and rebinds all rows. The follow button is then
 * hidden, since binding shows it only for isWatch 2.
 */
package app.live.photo;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowResponseCallback implements ApiCallback {
    public final UserSearchAdapter adapter;
    public final int position;

    public FollowResponseCallback(UserSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // chatMsgInfo is changed in place, so the object already in the array is updated.
            // Putting it back at the same index leaves the array's length and order unchanged.
            JSONObject temp = adapter.users.optJSONObject(position);
            JSONObject chatMsgInfo = temp.optJSONObject("chatMsgInfo");
            chatMsgInfo.put("isWatch", 1);
            adapter.users.put(position, temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastHelper.showShortToast("Success");
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors leave the row as it was and show nothing to the user.
     */
    @Override
    public void onError(int code, String msg) {
    }
}
