package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

public final class ResetLikeCountRunnable implements Runnable {
    public final LiveVideoPageActivity activity;

    public ResetLikeCountRunnable(LiveVideoPageActivity liveVideoPageActivity) {
        this.activity = liveVideoPageActivity;
    }

    @Override
    public final void run() {
        LiveVideoPageActivity liveVideoPageActivity = this.activity;
        liveVideoPageActivity.likeCompleteFlag = 0;
        liveVideoPageActivity.likeCompleteLayout.setVisibility(View.GONE);
    }
}
