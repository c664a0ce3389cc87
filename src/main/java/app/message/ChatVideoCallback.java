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
        InputLayoutHolder inputHolder = this.holder;
        FirebaseAnalytics.getInstance(inputHolder.activity.context).logEvent("msg_videoTimes_chat", null);
        if (allGranted) {
            inputHolder.activity.presenter.sendCall(1);
        }
    }
}
