/*
 * Handles a follow tap in an audio room by reaching the LiveAudioPageActivity through the
 * adapter's listener and asking its presenter to follow or unfollow the anchor.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.presenter.LivePageAudioPresenter;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.chat.LiveAudioListener;
import app.mvp.MvpPresenter;

public final class FollowClickListener implements View.OnClickListener {

    public final AudioRoomAdapter owner;

    @Override
    public final void onClick(View view) {
        AudioRoomAdapter.AudioRoomListener listener = this.owner.listener;
        if (listener != null) {
            // The listener is assumed to be a LiveAudioListener; any other type makes this cast
            // throw.
            LiveAudioListener host = (LiveAudioListener) listener;
            LiveAudioPageActivity activity = host.activity;
            MvpPresenter presenter = activity.presenter;
            // A missing presenter or missing room info ends the tap without sending a request.
            if (presenter != null) {
                VideoLiveInfoBean liveInfo = activity.liveInfo;
                if (liveInfo != null) {
                    // 1 follows, 2 unfollows an anchor that is already watched
                    ((LivePageAudioPresenter) presenter).follow(liveInfo.getAnchorJson().getIsWatch() == 1 ? 2 : 1, host.activity.anchorId);
                }
            }
        }
    }

    public FollowClickListener(AudioRoomAdapter audioRoomAdapter) {
        this.owner = audioRoomAdapter;
    }
}
