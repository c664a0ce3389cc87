/*
 * Runnable that takes the fragment's background image out of the layout.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.ui.live.VideoLiveFragment;

/**
 * 图片隐藏任务
 */
public final class HideImageRunnable implements Runnable {

    public final VideoLiveFragment fragment;

    public HideImageRunnable(VideoLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageView image = fragment.backgroundImage;
        // If the image is null when this runs, nothing happens; GONE also frees the image's space.
        if (image != null) {
            image.setVisibility(View.GONE);
        }
    }
}
