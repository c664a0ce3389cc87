/*
 * Permission callback that, once the permission request completes, has the chat presenter send a
 * photo, passing the activity's input layout.
 */
package app.message;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.message.ChatActivity;

public final class ChatPhotoCallback implements BaseActivity.PermissionCallback {
    public final InputLayoutHolder holder;

    public ChatPhotoCallback(InputLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean allGranted) {
        ChatActivity activity = this.holder.activity;
        activity.presenter.sendPhoto(activity.inputLayout);
    }
}
