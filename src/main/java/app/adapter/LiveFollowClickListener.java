/*
 * Handles a tap on the follow control by asking the live page's presenter to follow the room's
 * host. It reaches the page through the adapter's listener and does nothing until a listener is
 * attached and room details are loaded.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.LiveRoomDetail;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;

public final class LiveFollowClickListener
        implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        LiveVideoAdapter.LiveVideoListener listener = adapter.listener;
        if (null == listener) {
            return;
        }
        // The listener must be a LiveRoomHolder, or this cast throws ClassCastException.
        LiveVideoPageActivity liveVideo = ((LiveRoomHolder) listener).activity;
        LiveRoomDetail roomDetail = liveVideo.roomDetail;
        // The follow call is made only when isWatch equals 2, so it always passes 2 along with the
        // host's user id.
        if (roomDetail != null && roomDetail.isWatch == 2) {
            liveVideo.presenter.follow(roomDetail.isWatch, roomDetail.lvbInfo.userId);
        }
    }

    public LiveFollowClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
