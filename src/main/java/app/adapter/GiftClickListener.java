/*
 * Sends the selected gift to the audio room's anchor when the send button is tapped. It takes the
 * presenter, the chosen gift and the anchor id from the hosting activity and passes the gift's
 * price and id to LivePageAudioPresenter.sendGift.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.presenter.LivePageAudioPresenter;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.LiveAudioListener;
import app.mvp.MvpPresenter;

public final class GiftClickListener implements View.OnClickListener {
    public final AudioRoomAdapter adapter;

    public GiftClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.adapter = audioRoomAdapter;
    }

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomListener listener = this.adapter.listener;
        if (listener != null) {
            LiveAudioPageActivity activity = ((LiveAudioListener) listener).activity;
            MvpPresenter presenter = activity.presenter;
            if (presenter != null) {
                GiftBeanV2 gift = activity.giftBean;
                // Nothing is sent when there is no presenter or no gift has been picked yet.
                if (gift != null) {
                    ((LivePageAudioPresenter) presenter).sendGift(activity.anchorId, gift.giftPrice, gift.giftId);
                }
            }
        }
    }
}
