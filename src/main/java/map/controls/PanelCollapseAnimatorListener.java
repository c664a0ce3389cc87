package map.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * An {@link android.animation.Animator.AnimatorListener} that collapses the view
 * container when the animation ends.
 * @see CollapsiblePanel
 */
public class PanelCollapseAnimatorListener extends AnimatorListenerAdapter {

    public final CollapsiblePanel panel;

    public PanelCollapseAnimatorListener(CollapsiblePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Get the height of the content panel, we will need it later on
        ViewGroup.LayoutParams params = panel.contentView.getLayoutParams();
        int originalHeight = panel.contentView.getHeight();
        // Prepare the height animator
        ValueAnimator layoutAnimator = ValueAnimator.ofInt(originalHeight, 1);
        layoutAnimator.setDuration(panel.duration);
        layoutAnimator.addListener(
                new PanelRestoreAnimatorListener(panel, params, originalHeight));
        layoutAnimator.addUpdateListener(
                new PanelHeightUpdateListener(panel, params));
        // Collapse the view container to height 1
        layoutAnimator.start();
    }
}
