/*
 * Handles a gift picked in the video page's gift panel. It opens a confirmation dialog for that
 * gift and count. Only when the dialog is confirmed does it ask the presenter to send the gift,
 * count included, to the page's user.
 */
package app.chat;

import android.content.Context;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.presenter.VideoLiveZegoV2Presenter;
import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.dialog.GiftDialog;
import app.dialog.GiftPanelDialog;
import app.mvp.MvpPresenter;

public class GiftSelectListener implements GiftPanelDialog.GiftPanelListener {
    public final LiveVideoPageActivity activity;

    public GiftSelectListener(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public void onGiftSelected(final GiftBeanV2 giftBeanV2, final int giftNum) {
        LiveVideoPageActivity liveVideoPageActivity = this.activity;
         Context context = liveVideoPageActivity.context;
        // The host's head image is read when the gift is picked, so roomDetail, lvbInfo and
        // userInfo must all be non-null at this point.
        String headImg = liveVideoPageActivity.roomDetail.lvbInfo.userInfo.getHeadImg();
         GiftDialog.GiftDialogListener giftDialogListener = new GiftDialog.GiftDialogListener() {
            @Override
            public void onConfirm() {
                LiveVideoPageActivity liveVideoPageActivity = GiftSelectListener.this.activity;
                MvpPresenter mvpPresenter = liveVideoPageActivity.presenter;
                // With no presenter, the confirm does nothing. Any presenter is cast to
                // VideoLiveZegoV2Presenter, so a different presenter type would throw
                // ClassCastException.
                if (mvpPresenter != null) {
                    ((VideoLiveZegoV2Presenter) mvpPresenter).sendGift(liveVideoPageActivity.userId, giftBeanV2.giftPrice, giftBeanV2.giftId, giftNum);
                }
            }
        };
        // Nothing is sent here. The send happens only in the listener's onConfirm.
        new GiftDialog(context, giftBeanV2, headImg, giftDialogListener, giftNum).show();
    }
}
