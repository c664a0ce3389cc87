/*
 * Confirm dialog callback for a live video room: confirm asks the presenter to follow, passing the
 * room detail's isWatch flag and the streamer's user id, and cancel closes the activity.
 */
package app.chat;

import app.dialog.ConfirmCancelCallback;

public class FollowConfirmAdapter implements ConfirmCancelCallback {
    public final LiveRoomHolder holder;

    public FollowConfirmAdapter(LiveRoomHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.activity.presenter.follow(holder.activity.roomDetail.isWatch, holder.activity.roomDetail.lvbInfo.userId);
    }

    @Override
    public void cancel() {
        holder.activity.finish();
    }
}
