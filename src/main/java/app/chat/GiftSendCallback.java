/*
 * On dialog confirm, sends the activity's current gift price and id to the activity's user through
 * the presenter, with no gift count.
 */
package app.chat;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.dialog.GiftDialog;

public class GiftSendCallback implements GiftDialog.GiftDialogListener {
    public final LiveVideoPageActivity activity;

    public GiftSendCallback(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public void onConfirm() {
        // There is no null check here, so the presenter and currentGift must both be set before
        // confirm or a NullPointerException follows.
        VideoLiveZegoV2Presenter presenter = activity.presenter;
        int userId = activity.userId;
        GiftBeanV2 giftBeanV2 = activity.currentGift;
        presenter.sendGift(userId, giftBeanV2.giftPrice, giftBeanV2.giftId);
    }
}
