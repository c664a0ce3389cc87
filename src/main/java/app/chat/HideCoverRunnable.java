/*
 * Swaps a fragment's cover image for its content pager when run, hiding the background image and
 * showing the view pager.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class HideCoverRunnable implements Runnable {
    public final VideoLiveZegoFragment fragment;

    public HideCoverRunnable(VideoLiveZegoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Each view is null-checked on its own, so one missing view does not stop the other from
        // being updated.
        if (fragment.bgImg != null) {
            fragment.bgImg.setVisibility(View.GONE);
        }

        if (fragment.viewPager != null) {
            fragment.viewPager.setVisibility(View.VISIBLE);
        }
    }
}
