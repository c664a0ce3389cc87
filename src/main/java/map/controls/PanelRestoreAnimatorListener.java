package map.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * An {@link android.animation.Animator.AnimatorListener} that notifies the
 * panel's callback and restores the view container translation and height.
 * @see CollapsiblePanel
 */
public class PanelRestoreAnimatorListener extends AnimatorListenerAdapter {

    public final CollapsiblePanel panel;
    public final ViewGroup.LayoutParams params;
    public final int originalHeight;

    public PanelRestoreAnimatorListener(CollapsiblePanel panel, ViewGroup.LayoutParams params, int originalHeight) {
        this.panel = panel;
        this.params = params;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Notify the panel's callback that the collapse finished
        panel.animationTarget.onAnimationFinished(panel.contentView, panel.state);
        // Set the offsets to 0, so the content panels are back in their
        // original positions
        panel.contentView.setTranslationX(0);
        // Change the view container size back to the original one
        params.height = originalHeight;
        panel.contentView.setLayoutParams(params);
    }
}
