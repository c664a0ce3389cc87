/*
 * Runnable that hides the video page's like-complete layout; INVISIBLE keeps the layout's space.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

/**
 * 隐藏面板任务
 */
public final class HidePanelRunnable implements Runnable {

    public final LiveVideoPageActivity activity;

    public HidePanelRunnable(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.likeCompleteLayout.setVisibility(View.INVISIBLE);
    }
}
