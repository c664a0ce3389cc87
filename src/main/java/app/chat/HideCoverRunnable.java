package app.chat;

import android.view.View;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

public final class HideCoverRunnable implements Runnable {
    public final VideoLiveZegoFragment activity;

    public HideCoverRunnable(VideoLiveZegoFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.bgImg != null) {
            activity.bgImg.setVisibility(View.GONE);
        }

        if (activity.viewPager != null) {
            activity.viewPager.setVisibility(View.VISIBLE);
        }
    }
}
