/*
 * Handles a tap on the resend control by sending the page's pending gift again through the
 * presenter, then restarting the page's countdown.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.chat.LiveRoomHolder;

public final class ResendGiftClickListener implements View.OnClickListener {
    public final LiveVideoAdapter adapter;

    @Override
    public final void onClick(View v) {
        LiveVideoAdapter.LiveVideoListener listener = adapter.listener;
        // Without a listener the tap does nothing. With one, it must be a LiveRoomHolder.
        if (null != listener) {
            LiveVideoPageActivity activity = ((LiveRoomHolder) listener).activity;
            // The page's pending gift must be set, or this line throws NullPointerException. The
            // countdown restarts only after the send request has been issued.
            activity.presenter.sendGift(activity.userId, activity.pendingGift.giftPrice, activity.pendingGift.giftId);
            ((LiveRoomHolder) listener).activity.startCountdown();
        }
    }

    public ResendGiftClickListener(LiveVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
