/*
 * Animator listener that makes the given layout invisible once an animation ends, so the layout
 * still takes up its space but is not drawn.
 */
package app.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

/**
 * 动画监听器 - 动画结束后隐藏布局
 */
public class HideAudioLayoutAnimatorListener extends AnimatorListenerAdapter {

    public final LinearLayout layout;

    public HideAudioLayoutAnimatorListener(LiveAudioPageActivity activity, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null layout makes the end callback a no-op, so the superclass callback is skipped as
        // well.
        if (layout == null) {
            return;
        }

        layout.setVisibility(View.INVISIBLE);

        super.onAnimationEnd(animation);
    }
}
