package app.home.listeners;

import android.animation.Animator;
import android.widget.ImageView;

import com.gartevia.show.ui.home.RandomMatchActivity;

public class FadeAnimationListener implements Animator.AnimatorListener {
    public final RandomMatchActivity activity;
    public final ImageView imageView;

    public FadeAnimationListener(RandomMatchActivity randomMatchActivity, ImageView imageView2) {
        this.activity = randomMatchActivity;
        this.imageView = imageView2;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        ImageView imageView2 = this.imageView;
        imageView2.postDelayed(new FadeOutRunnable(this, imageView2), 2000);
    }
}
