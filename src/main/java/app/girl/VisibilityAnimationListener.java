/*
 * Shows the go-live text and sets the activity's enterAnimating flag when an animation starts,
 * then clears the flag and hides the text when it ends; repeats do nothing.
 */
package app.girl;

import android.view.View;
import android.view.animation.Animation;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public class VisibilityAnimationListener implements Animation.AnimationListener  {
    public final LiveIngVideoActivity activity;

    public VisibilityAnimationListener(LiveIngVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.goLiveText.setVisibility(View.VISIBLE);
        activity.enterAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.enterAnimating = false;
        // INVISIBLE hides the text but keeps its layout space, unlike GONE.
        activity.goLiveText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
