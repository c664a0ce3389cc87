/*
 * Clears the video page's like-complete flag and hides the like-complete layout with GONE. It
 * changes a view, so it has to run on the main thread.
 */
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
        activity.likeCompleteFlag = 0;
        activity.likeCompleteLayout.setVisibility(View.GONE);
    }
}
