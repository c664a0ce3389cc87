/*
 * Animator listener that removes the finished animation's ImageView from its LoveAnimator parent.
 * removeViewInLayout detaches the child without requesting a new layout pass.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.gartevia.show.view.LoveAnimator;

public class LoveAnimatorEndListener extends AnimatorListenerAdapter {
    public final LoveAnimator animator;
    public final ImageView view;

    public LoveAnimatorEndListener(LoveAnimator animator, ImageView view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.removeViewInLayout(this.view);
    }
}
