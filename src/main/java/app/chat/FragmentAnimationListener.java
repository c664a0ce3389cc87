/*
 * Animation listener that keeps the fragment's joinAnimRunning flag true while the animation plays
 * and hides the go-live text when it ends.
 */
package app.chat;

import android.view.View;
import android.view.animation.Animation;

import com.gartevia.show.ui.live.VideoLiveZegoFragment;

/**
 * Fragment 动画监听器
 * 记录动画运行状态，结束时隐藏视图
 */
public class FragmentAnimationListener implements Animation.AnimationListener {

    public final VideoLiveZegoFragment fragment;

    public FragmentAnimationListener(VideoLiveZegoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.joinAnimRunning = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.joinAnimRunning = false;
        // The flag is cleared first; INVISIBLE hides the text but keeps its space in the layout.
        fragment.goLiveText.setVisibility(View.INVISIBLE);
    }

    /**
     * A repeat changes nothing, so the flag stays true.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
