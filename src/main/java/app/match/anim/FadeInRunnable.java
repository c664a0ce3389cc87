/*
 * Runnable that fades the given image from fully opaque to fully transparent over 1000 ms. It
 * attaches a FadeEndListener carrying the same index, so that when the fade finishes the match
 * fragment's handler receives its next message.
 */
package app.match.anim;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.gartevia.show.ui.match.MatchFragment;

public final class FadeInRunnable implements Runnable {
    public final MatchFragment.MatchAnimatorListener listener;
    public final ImageView imageView;
    public final int index;

    public FadeInRunnable(MatchFragment.MatchAnimatorListener listener, ImageView imageView, int index) {
        this.listener = listener;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index is passed on unchanged, and FadeEndListener uses it to pick which message to
        // send.
        int index = this.index;
        MatchFragment fragment = this.listener.fragment;
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", new float[] { 1.0f, 0.0f });
        fadeOut.setDuration(1000);
        fadeOut.start();
        fadeOut.addListener(new FadeEndListener(fragment, index));
    }
}
