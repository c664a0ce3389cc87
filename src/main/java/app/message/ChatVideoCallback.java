/*
 * Permission callback for a video call. It logs an analytics event every time the request
 * completes, then starts call type 1 only when all permissions were granted.
 */
package app.message;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.base.BaseActivity;

public final class ChatVideoCallback implements BaseActivity.PermissionCallback {
    public final InputLayoutHolder holder;

    public ChatVideoCallback(InputLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean allGranted) {
        FirebaseAnalytics.getInstance(holder.activity.context).logEvent("msg_videoTimes_chat", null);
        if (allGranted) {
            holder.activity.presenter.sendCall(1);
        }
    }
}
