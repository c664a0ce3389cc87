/*
 * Animation listener that, when a fade ends, schedules a message on the match fragment's handler
 * to be delivered one second later. The message is 10001 when the index is 1 and 10003 otherwise.
 */
package app.match.anim;

import android.animation.Animator;
import android.os.Handler;

import com.gartevia.show.ui.match.MatchFragment;

public class FadeEndListener implements Animator.AnimatorListener {
    public final MatchFragment fragment;
    public final int index;

    public FadeEndListener(MatchFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only an index of exactly 1 selects 10001; any other value, such as 0, 2 or a negative
        // index, selects 10003.
        if (index == 1) {
            Handler handler = fragment.handler;
            // A null handler means nothing is scheduled, so the chain of follow-up steps stops
            // here.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(10001, 1000L);
            }
        } else {
            Handler handler = fragment.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(10003, 1000L);
            }
        }
    }
}
