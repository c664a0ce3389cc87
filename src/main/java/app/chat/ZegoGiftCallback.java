/*
 * On gift dialog confirm, sends the fragment's pendingGift through the presenter to liveListBean's
 * user, with the gift's price and id.
 */
package app.chat;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.presenter.VideoLiveZegoPresenter;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;

import app.dialog.GiftDialog;

/**
 * Zego直播 - 礼物发送回调
 * 处理礼物确认后的发送逻辑
 */
public class ZegoGiftCallback implements GiftDialog.GiftDialogListener {

    public final VideoLiveZegoFragment fragment;

    public ZegoGiftCallback(VideoLiveZegoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // presenter, liveListBean and pendingGift must all be set before confirm runs.
        VideoLiveZegoPresenter presenter = fragment.presenter;
        int userId = fragment.liveListBean.getUserId();
        GiftBeanV2 gift = fragment.pendingGift;
        presenter.sendGift(
                userId,
                gift.giftPrice,
                gift.giftId
        );
    }
}
