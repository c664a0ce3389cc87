/*
 * Handles the exit button of a live video page. When the activity's pendingFlag is off, it just
 * finishes the page. When the flag is on, a user who already follows the anchor gets the live list
 * reloaded by the presenter. A user who does not is shown a FollowDialog with the anchor's avatar,
 * and its confirmation goes to FollowConfirmAdapter.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.dialog.FollowDialog;
import app.chat.FollowConfirmAdapter;
import app.chat.LiveRoomHolder;

public final class LiveExitClickListener implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    public LiveExitClickListener(LiveVideoAdapter liveVideoAdapter) {
        this.adapter = liveVideoAdapter;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = this.adapter.listener;
        if (listener != null) {
            LiveRoomHolder roomHolder = (LiveRoomHolder) listener;
            LiveVideoPageActivity activity = roomHolder.activity;
            if (activity.pendingFlag) {
                if (activity.isFollowed) {
                    activity.presenter.loadLiveList();
                } else if (activity.context != null) {
                    LiveRoomDetail roomDetail = activity.roomDetail;
                    if (roomDetail != null) {
                        LiveRoomDetail.LvbInfoBean lvbInfo = roomDetail.lvbInfo;
                        if (lvbInfo != null && lvbInfo.getUserInfo() != null) {
                            LiveVideoPageActivity current = roomHolder.activity;
                            new FollowDialog(current.context, current.roomDetail.lvbInfo.getUserInfo().getHeadImg(), new FollowConfirmAdapter(roomHolder)).show();
                        }
                    }
                }
            } else {
                activity.finish();
            }
        }
    }
}
