/*
 * Receives the camera permission result for random matching. If it is granted, it shows loading,
 * sends the start request with RandomMatchStartCallback handling the reply, and marks the activity
 * as matching.
 */
package app.home.listeners;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.home.RandomMatchActivity;

import app.net.ApiClient;

public class RandomMatchPermissionCallback implements BaseActivity.PermissionCallback {
    public final RandomMatchActivity activity;

    public RandomMatchPermissionCallback(RandomMatchActivity randomMatchActivity) {
        this.activity = randomMatchActivity;
    }

    @Override
    public void onResult(boolean hasPermission) {
        if (hasPermission) {
            activity.showLoading();
            new ApiClient().requestInterface(null, 6153, new RandomMatchStartCallback(this.activity));
            // isMatching is set as soon as the request is sent, before any reply, so it is true
            // while the request is in flight.
            this.activity.isMatching = true;
        }
    }
}
