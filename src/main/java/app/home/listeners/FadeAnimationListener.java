/*
 * Fades an image out after a finished animation. When the animation ends, the image stays fully
 * shown for two seconds, then a FadeOutRunnable is posted on it to fade it out. The activity is
 * kept here so that runnable can pass it on.
 */
package app.home.listeners;

import android.animation.Animator;
import android.widget.ImageView;

import com.gartevia.show.ui.home.RandomMatchActivity;

public class FadeAnimationListener implements Animator.AnimatorListener {
    public final RandomMatchActivity activity;
    public final ImageView imageView;

    public FadeAnimationListener(RandomMatchActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // Posting on the view runs the fade on the UI thread after 2000 ms. The listener itself is
        // passed along because it is how the runnable reaches the activity.
        imageView.postDelayed(new FadeOutRunnable(this, imageView), 2000);
    }
}
