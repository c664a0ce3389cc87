package app.home.listeners;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.gartevia.show.ui.home.RandomMatchActivity;

import java.util.Objects;

public final class FadeOutRunnable implements Runnable {
    public final ImageView imageView;
    public final FadeAnimationListener host;

    public FadeOutRunnable(FadeAnimationListener animatorListener, ImageView imageView2) {
        this.host = animatorListener;
        this.imageView = imageView2;
    }

    public final void run() {
        FadeAnimationListener host2 = this.host;
        ImageView imageView2 = this.imageView;
        RandomMatchActivity randomMatchActivity = host2.activity;
        Objects.requireNonNull(randomMatchActivity);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView2, "alpha", new float[]{1.0f, 0.0f});
        ofFloat.setDuration(1000);
        ofFloat.start();
        ofFloat.addListener(new MatchFadeListener(randomMatchActivity));
    }
}
