/*
 * Sets the fragment's like progress bar and count text to zero and hides the like layout. It then
 * shows the like-complete layout and schedules HideGiftViewRunnable on it.
 */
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
        fragment.likeLayout.setVisibility(View.GONE);
        fragment.likeProgress.setProgress(0);
        fragment.likeNumText.setText(String.valueOf(0));
        fragment.likeCompleteLayout.setVisibility(View.VISIBLE);
        // The task runs 3000 ms later, on the main thread, through the layout's own message queue.
        fragment.likeCompleteLayout.postDelayed(new HideGiftViewRunnable(fragment), 3000);
    }
}
