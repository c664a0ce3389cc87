package app.home.listeners;

import android.animation.Animator;

import com.gartevia.show.ui.home.RandomMatchActivity;

/**
 * After an avatar has faded out, asks the screen's handler to show the next user (message 10001).
 */
public class MatchFadeListener implements Animator.AnimatorListener {
    public final RandomMatchActivity activity;

    public MatchFadeListener(RandomMatchActivity randomMatchActivity) {
        this.activity = randomMatchActivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        if (this.activity.handler != null) {
            this.activity.handler.sendEmptyMessage(10001);
        }
    }
}
