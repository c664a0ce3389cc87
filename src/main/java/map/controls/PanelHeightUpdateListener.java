package map.controls;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} that updates the
 * {@link CollapsiblePanel} view container height when collapsing the
 * panel.
 * @see CollapsiblePanel
 */
public class PanelHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsiblePanel panel;
    public final ViewGroup.LayoutParams params;

    public PanelHeightUpdateListener(CollapsiblePanel panel, ViewGroup.LayoutParams params) {
        this.panel = panel;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Update the view container height
        params.height = (Integer) animation.getAnimatedValue();
        panel.contentView.setLayoutParams(params);
    }
}
