/*
 * Sets the fragment's like progress value to zero and hides the like-complete layout with GONE, so
 * it stops taking space.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class HideCountdownRunnable implements Runnable {
    public final VideoLiveZegoFragment fragment;

    public HideCountdownRunnable(VideoLiveZegoFragment videoLiveZegoFragment) {
        this.fragment = videoLiveZegoFragment;
    }

    @Override
    public final void run() {
        fragment.likeProgressValue = 0;
        fragment.likeCompleteLayout.setVisibility(View.GONE);
    }
}
