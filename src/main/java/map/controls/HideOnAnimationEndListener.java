/*
 * Animator listener that makes one view invisible when the animation it is attached to ends, then
 * runs the adapter's default end handling.
 */
package map.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.mapapi.map.WearMapView;

/**
 * An {@link android.animation.Animator.AnimatorListener} that hides the target view when the
 * animation ends.
 */
public class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    public final View target;

    public HideOnAnimationEndListener(WearMapView mapView, View target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, so the surrounding views do not shift when it
        // hides.
        target.setVisibility(View.INVISIBLE);
        super.onAnimationEnd(animation);
    }
}
