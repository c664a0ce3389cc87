/*
 * Resets the like bar on the video page. It hides the bar, zeros the progress and count text,
 * shows the complete panel and posts a HidePanelRunnable on that panel to run after 3 seconds.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

/**
 * 重置喜欢进度条
 */
public final class LikeProgressResetTask implements Runnable{

    public final LiveVideoPageActivity activity;


    public LikeProgressResetTask(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.likeLayout.setVisibility(View.INVISIBLE);
        activity.likeProgress.setProgress(0);
        activity.likeCountText.setText(String.valueOf(0));
        activity.likeCompleteLayout.setVisibility(View.VISIBLE);
        activity.likeCompleteLayout.postDelayed(new HidePanelRunnable(activity), 3000L);
    }

}
