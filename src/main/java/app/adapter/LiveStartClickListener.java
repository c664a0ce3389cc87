/*
 * Opens the gift picker popup on a live video page. The popup is anchored to the holder's gift
 * container and set up with the room's anchor user id, group id and record id. Its callback is
 * assigned after the popup is shown, and gift events then go to a GiftAnimationCallback wrapping
 * the same room holder.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.GiftAnimationCallback;
import app.chat.GiftPopupWindow;
import app.chat.LiveRoomHolder;

public final class LiveStartClickListener implements View.OnClickListener {
    public final LiveVideoAdapter adapter;
    /**
     * The holder captured at bind time supplies the layout that the popup attaches to.
     */
    public final LiveVideoAdapter.LiveVideoViewHolder holder;

    public LiveStartClickListener(LiveVideoAdapter liveVideoAdapter, LiveVideoAdapter.LiveVideoViewHolder liveVideoViewHolder) {
        this.adapter = liveVideoAdapter;
        this.holder = liveVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoViewHolder viewHolder = this.holder;
        LiveVideoAdapter.LiveVideoListener liveVideoListener = adapter.listener;
        if (liveVideoListener != null) {
            LinearLayout linearLayout = viewHolder.giftParentLayout;
            LiveRoomHolder roomHolder = (LiveRoomHolder) liveVideoListener;
            // Does nothing when the gift layout is missing or the room detail is not loaded yet.
            if (linearLayout != null && roomHolder.activity.roomDetail != null) {
                LiveVideoPageActivity activity = roomHolder.activity;
                LiveRoomDetail.LvbInfoBean lvbInfo = activity.roomDetail.lvbInfo;
                GiftPopupWindow popupWindow = new GiftPopupWindow(activity.context, linearLayout, lvbInfo.userId, lvbInfo.groupId, 5, 0,
                        lvbInfo.getRecordId());
                popupWindow.showPopup();
                popupWindow.listener = new GiftAnimationCallback(roomHolder);
            }
        }
    }
}
