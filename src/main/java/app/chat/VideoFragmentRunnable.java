/*
 * Runnable that removes the fragment's guide view; guideView must be set before this runs.
 */
package app.chat;

import com.gartevia.show.ui.live.VideoLiveFragment;

/**
 * 隐藏引导视图任务
 */
public final class VideoFragmentRunnable implements Runnable {

    public final VideoLiveFragment fragment;

    public VideoFragmentRunnable(VideoLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.guideView.remove();
    }
}
