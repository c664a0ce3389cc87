/*
 * Fills the search screen's recommendation list from a server response. It drops any user on the
 * blocked list and installs a fresh UserSearchAdapter on activity.rvRecommend. Request errors are
 * ignored.
 */
package app.home.listeners;

import com.gartevia.show.ui.home.SearchActivity;

import app.util.AppUtils;
import app.net.ApiCallback;
import app.live.photo.UserSearchAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchRecommendCallback implements ApiCallback {
    public final SearchActivity activity;

    public SearchRecommendCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // If recommendList is missing or an entry lacks userId, the exception is caught and the
        // existing adapter stays in place.
        try {
            JSONArray jsonArray = result.optJSONArray("recommendList");
            JSONArray recommendList = new JSONArray();
            // Each entry's userId is checked as text against the blocked list. Three entries with
            // one blocked leave two in the adapter.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int recommendId = jsonObject.getInt("userId");
                boolean isBloc = AppUtils.isBlockedUser(String.valueOf(recommendId));
                if (!isBloc) {
                    recommendList.put(jsonObject);
                }
            }
            activity.searchAdapter = new UserSearchAdapter(recommendList);
            activity.rvRecommend.setAdapter(activity.searchAdapter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int code, String message) {

    }
}
