/*
 * Opens the share dialog for the current live room when the invite button is tapped, passing the
 * room's invite link and cover image. It reaches the video page activity by casting the adapter's
 * listener to LiveRoomHolder.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;
import app.dialog.ShareDialog;

public final class InviteClickListener implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    public InviteClickListener(LiveVideoAdapter liveVideoAdapter) {
        this.adapter = liveVideoAdapter;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = this.adapter.listener;
        if (listener != null) {
            LiveRoomHolder roomHolder = (LiveRoomHolder) listener;
            LiveRoomDetail roomDetail = roomHolder.activity.roomDetail;
            // Shows nothing unless the room detail is loaded and both the invite URL and the cover
            // image URL are non-empty; TextUtils.isEmpty treats null and "" alike.
            if (roomDetail != null && !TextUtils.isEmpty(roomDetail.getInviteLvbUrl())
                    && !TextUtils.isEmpty(roomHolder.activity.roomDetail.getLvbInfo().getImgUrl())) {
                LiveVideoPageActivity activity = roomHolder.activity;
                new ShareDialog(activity.context, activity.roomDetail.getInviteLvbUrl(), roomHolder.activity.roomDetail.getLvbInfo().getImgUrl()).show();
            }
        }
    }
}
