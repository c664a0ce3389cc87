/*
 * Lets a scrollable child placed inside a ViewPager2 keep drags along the pager's axis while the
 * child can still scroll that way, and hands them to the pager otherwise. onInterceptTouchEvent
 * finds the nearest ViewPager2 ancestor, asks canScroll whether the first child can move in the
 * drag's direction, and toggles requestDisallowInterceptTouchEvent on the parent. That call passes
 * up through every ancestor. The host never intercepts beyond FrameLayout's default.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    public NestedScrollableHost(Context context) {
        super(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Computed during field initialization, which runs after super(context), so getContext() is
     * already set.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Recorded on ACTION_DOWN; every ACTION_MOVE delta is measured from them.
     */
    public float initialX;
    public float initialY;

    /**
     * Only the first child is consulted.
     */
    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Walks up while the parent is a View, stopping at the first ViewPager2; it returns null when
     * the chain reaches a non-View root without finding one.
     */
    private ViewPager2 getParentViewPager() {

        View v = null;
        ViewParent parent = getParent();

        while (parent instanceof View) {
            if (parent instanceof ViewPager2) {
                v = (View) parent;
                break;
            }
            parent = parent.getParent();
        }

        return (ViewPager2) v;

    }

    public final boolean canScroll(int orientation, float delta) {
        // A finger moving right (delta +12) reveals content toward the start, so direction becomes
        // -1; a delta of 0 gives 0.
        int direction = -(int) Math.signum(delta);
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                View child;
                return (child = getChild()) != null && child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                View child1;
                return (child1 = getChild()) != null && child1.canScrollVertically(direction);
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // Early return if child can't scroll in same direction as parent
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return super.onInterceptTouchEvent(e);
            }

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = e.getX();
                initialY = e.getY();
                // Until the drag's direction is known, every ancestor is kept from intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - initialX;
                float dy = e.getY() - initialY;
                boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                // Halving the component along the pager's axis biases toward the perpendicular: in
                // a horizontal pager, dx 40 and dy 25 give scaledDx 20 and scaledDy 25, so the
                // drag counts as vertical.
                float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
                float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

                // Below the touch slop nothing changes and the disallow set on DOWN stays in
                // force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(orientation, isVpHorizontal ? dx : dy)) {
                            // Child can scroll, disallow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

            }
        }

        // Only the parents' interception is steered; the host's own result is always
        // FrameLayout's.
        return super.onInterceptTouchEvent(e);

    }


}
