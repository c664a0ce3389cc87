/*
 * Permission callback that, when the permission request completes, asks the chat activity's
 * presenter to place call type 2.
 */
package app.message;

import com.gartevia.show.base.BaseActivity;

public final class ChatAudioCallback implements BaseActivity.PermissionCallback {
    public final InputLayoutHolder holder;

    public ChatAudioCallback(InputLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean allGranted) {
        this.holder.activity.presenter.sendCall(2);
    }
}
