/*
 * Fades an image from fully opaque to fully transparent over one second. The activity is taken
 * from the FadeAnimationListener that posted this runnable and handed to a MatchFadeListener,
 * which is notified of the fade's events.
 */
package app.home.listeners;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.gartevia.show.ui.home.RandomMatchActivity;

import java.util.Objects;

public final class FadeOutRunnable implements Runnable {
    public final ImageView imageView;
    public final FadeAnimationListener host;

    public FadeOutRunnable(FadeAnimationListener host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    public final void run() {
        RandomMatchActivity randomMatchActivity = host.activity;
        // Throws NullPointerException before any animation starts if the host holds no activity.
        Objects.requireNonNull(randomMatchActivity);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0f, 0.0f});
        fadeOut.setDuration(1000);
        fadeOut.start();
        // Even though it is attached after start(), this listener still gets the end event once
        // the one-second fade completes.
        fadeOut.addListener(new MatchFadeListener(randomMatchActivity));
    }
}
