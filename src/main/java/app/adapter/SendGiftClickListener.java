/*
 * Opens the gift panel from an audio room row. It stops silently unless the adapter has a
 * listener, the holder has a gift layout, the activity has a context and the presenter reports a
 * non-zero record id. It then builds the recipient list, shows a toast if that list is empty, and
 * otherwise shows a GiftPopupWindow anchored to the gift layout with a GiftSelectedListener for
 * the host.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.presenter.LivePageAudioPresenter;

import app.chat.LiveAudioListener;
import app.chat.GiftPopupWindow;
import app.chat.GiftSelectedListener;
import app.mvp.MvpPresenter;
import app.util.ToastHelper;

import java.util.ArrayList;

public final class SendGiftClickListener implements View.OnClickListener {

    public final AudioRoomAdapter owner;
    public final AudioRoomAdapter.AudioRoomHolder holder;

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomHolder audioRoomHolder = this.holder;
        AudioRoomAdapter.AudioRoomListener listener = owner.listener;
        if (listener != null) {
            LinearLayout giftLayout = audioRoomHolder.giftParent;
            // The adapter's listener is assumed to be a LiveAudioListener; any other type makes
            // this cast throw.
            LiveAudioListener host = (LiveAudioListener) listener;
            if (giftLayout != null) {
                BaseActivity activity = host.activity;
                if (activity.context != null) {
                    MvpPresenter presenter = activity.presenter;
                    if (presenter != null && ((LivePageAudioPresenter) presenter).getRecordId() != 0) {
                        ArrayList<VideoLiveInfoBean.MultiplayerList> recipients = new ArrayList<>();
                        // the anchor is a recipient unless the current user is the anchor
                        if (!host.activity.isAnchor) {
                            VideoLiveInfoBean.MultiplayerList anchor = new VideoLiveInfoBean.MultiplayerList();
                            anchor.setUserId(host.activity.anchorId);
                            anchor.setHeadImg(host.activity.liveInfo.getAnchorJson().getHeadImg());
                            recipients.add(anchor);
                        }
                        for (VideoLiveInfoBean.MultiplayerList seat : host.activity.multiplayerList) {
                            // Seats with user id 0 are skipped; a viewer who is not the anchor,
                            // with seats holding ids 0, 12, 0 and 34, gets recipients anchor, 12
                            // and 34.
                            if (seat.getUserId() != 0) {
                                recipients.add(seat);
                            }
                        }
                        // This can only happen when the current user is the anchor and every seat
                        // id is 0, because otherwise the anchor entry alone fills the list.
                        if (recipients.isEmpty()) {
                            ToastHelper.showToast("Currently no eligible recipients for gifting");
                        } else {
                            BaseActivity giftActivity = host.activity;
                            GiftPopupWindow giftPanel = new GiftPopupWindow(giftActivity.context, giftLayout, ((LivePageAudioPresenter) giftActivity.presenter).getGroupId(), 8, 0,
                                    host.activity.presenter.getRecordId(), recipients);
                            giftPanel.showPopup();
                            giftPanel.listener = new GiftSelectedListener(host);
                        }
                    }
                }
            }
        }
    }

    public SendGiftClickListener(AudioRoomAdapter audioRoomAdapter, AudioRoomAdapter.AudioRoomHolder audioRoomHolder) {
        this.owner = audioRoomAdapter;
        this.holder = audioRoomHolder;
    }
}
