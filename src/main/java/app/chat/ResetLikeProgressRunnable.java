package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class ResetLikeProgressRunnable implements Runnable {
    public final VideoLiveZegoFragment fragment;

    public ResetLikeProgressRunnable(VideoLiveZegoFragment videoLiveZegoFragment) {
        this.fragment = videoLiveZegoFragment;
    }

    @Override
    public final void run() {
        VideoLiveZegoFragment videoLiveZegoFragment = this.fragment;
        videoLiveZegoFragment.likeLayout.setVisibility(View.GONE);
        videoLiveZegoFragment.likeProgress.setProgress(0);
        videoLiveZegoFragment.likeNumText.setText(String.valueOf(0));
        videoLiveZegoFragment.likeCompleteLayout.setVisibility(View.VISIBLE);
        videoLiveZegoFragment.likeCompleteLayout.postDelayed(new HideGiftViewRunnable(videoLiveZegoFragment), 3000);
    }
}
