/*
 * Turns horizontal drags on a view into a swipe-to-dismiss gesture. Down, move, up and cancel
 * events drive a small state machine. Once a drag becomes a swipe, the view follows the finger; on
 * release it either animates fully off one side or springs back to zero. Progress is reported
 * through the callback's view, so the callback must be a SwipeDismissHolder. The velocity tracker,
 * offsets and flags live in fields and are cleared at the end of each gesture.
 */
package map.controls;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.map.WearMapView;

import java.util.Objects;

public class CollapsiblePanel implements View.OnTouchListener {
    public long animationDuration;
    public float downX;
    public float downY;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public boolean swiping;
    /**
     * Signed touch slop subtracted from the translation, so the view starts moving from zero
     * instead of jumping by the slop.
     */
    public int swipeDirection;
    /**
     * Starts at 1 so the first touch measures the view; any value under 2 is measured again.
     */
    public int viewWidth = 1;
    public PanelAnimationTarget callback;
    public Object token;
    public View view;
    public VelocityTracker velocityTracker;

    public interface PanelAnimationTarget {
    }

    /**
     * Slop and fling bounds come from the view's ViewConfiguration, so the thresholds scale with
     * screen density.
     */
    public CollapsiblePanel(View view, Object obj, PanelAnimationTarget callback) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.animationDuration = view.getContext().getResources().getInteger(17694720);
        this.view = view;
        view.getContext();
        this.token = obj;
        this.callback = callback;
    }

    /**
     * The current drag distance, added to each incoming event's location while a swipe moves the
     * view.
     */
    public float translationOffset = 0.0f;
    public boolean dragStarted = false;
    public boolean dragPastThreshold = false;
    public int touchSlop = 0;

    @Override
    @TargetApi(12)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        // Shift the event by the current drag offset before anything reads it.
        motionEvent.offsetLocation(this.translationOffset, 0.0f);
        if (this.viewWidth < 2) {
            this.viewWidth = this.view.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            // ACTION_DOWN records the start point and begins velocity tracking. Returning true
            // keeps the later events of this gesture coming.
            case 0:
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                // Throws NullPointerException now if no callback was given, instead of failing
                // mid-drag.
                Objects.requireNonNull(this.callback);
                this.dragStarted = false;
                VelocityTracker obtain = VelocityTracker.obtain();
                this.velocityTracker = obtain;
                obtain.addMovement(motionEvent);
                return true;
            // ACTION_UP: without a tracker no down was seen, so the event is ignored.
            case 1:
                boolean z2 = false;
                if (this.velocityTracker == null) {
                    return false;
                }
                float rawX = motionEvent.getRawX() - this.downX;
                this.velocityTracker.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = this.velocityTracker.getXVelocity();
                float abs = Math.abs(xVelocity);
                float abs2 = Math.abs(this.velocityTracker.getYVelocity());
                // Distance rule: a swipe past a third of the width dismisses toward the drag side.
                // With integer division, width 300 gives 100, so dx 120 dismisses right.
                if (Math.abs(rawX) > this.viewWidth / 3 && this.swiping) {
                    z2 = rawX > 0.0f;
                    z = true;
                } else {
                    // Fling rule: the horizontal speed must lie within the fling bounds and exceed
                    // the vertical speed. Dismissal also needs the fling and the drag to point the
                    // same way, and the direction is taken from velocity.
                    int i = this.minFlingVelocity;
                    if (i <= abs && abs <= this.maxFlingVelocity && abs2 < abs && abs2 < abs && this.swiping) {
                        boolean z3 = xVelocity < 0.0f;
                        if (z3 == (rawX < 0.0f)) {
                            z = true;
                        }
                        z2 = this.velocityTracker.getXVelocity() > 0.0f;
                    }
                }
                if (z) {
                    // A dismissal slides the view a full width off that side and hands completion
                    // to MessageTypeListener3. A swipe that is not dismissed animates back to 0.
                    this.view.animate().translationX(z2 ? this.viewWidth : -this.viewWidth).setDuration(this.animationDuration).setListener(new MessageTypeListener3(this));
                } else if (this.swiping) {
                    this.view.animate().translationX(0.0f).setDuration(this.animationDuration).setListener(null);
                }
                break;
            // ACTION_MOVE: a swipe starts when dx passes the slop and dy is under half of dx. For
            // example, slop 16, dx 40 and dy 15 qualify, since 15 < 20.
            case 2:
                if (this.velocityTracker == null) {
                    return false;
                }
                this.velocityTracker.addMovement(motionEvent);
                float rawX2 = motionEvent.getRawX() - this.downX;
                float rawY = motionEvent.getRawY() - this.downY;
                if (Math.abs(rawX2) > this.touchSlop && Math.abs(rawY) < Math.abs(rawX2) / 2.0f) {
                    this.swiping = true;
                    this.swipeDirection = rawX2 > 0.0f ? this.touchSlop : -this.touchSlop;
                    // Stops parents from intercepting the rest of the gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                    // The first qualifying move of a gesture calls a() on the holder view's a
                    // field when that field is non-null.
                    if (!this.dragStarted) {
                        this.dragStarted = true;
                        SwipeDismissHolder swipeDismissHolder = (SwipeDismissHolder) this.callback;
                        WearMapView.b v = swipeDismissHolder.view.a;
                        if (v != null) {
                            v.a();
                        }
                    }
                    // Crossing a third of the width calls the same hook once; it can fire again
                    // only after the drag falls back under the third.
                    if (Math.abs(rawX2) > this.viewWidth / 3) {
                        if (!this.dragPastThreshold) {
                            this.dragPastThreshold = true;
                            SwipeDismissHolder swipeDismissHolder2 = (SwipeDismissHolder) this.callback;
                            WearMapView.b v2 = swipeDismissHolder2.view.a;
                            if (v2 != null) {
                                v2.a();
                            }
                        }
                    } else {
                        this.dragPastThreshold = false;
                    }
                    // A copy of the event, with action 3 (cancel) and the pointer index in bits 8
                    // and up, is sent to the view so it ends its own press handling; the copy is
                    // then recycled.
                    MotionEvent obtain2 = MotionEvent.obtain(motionEvent);
                    obtain2.setAction((motionEvent.getActionIndex() << 8) | 3);
                    this.view.onTouchEvent(obtain2);
                    obtain2.recycle();
                }
                if (this.swiping) {
                    this.translationOffset = rawX2;
                    // The translation lags the finger by the slop: dx 40 with direction 16 places
                    // the view at 24. Move events are consumed only during a swipe.
                    this.view.setTranslationX(rawX2 - this.swipeDirection);
                    return true;
                } else {
                    return false;
                }
            // ACTION_CANCEL animates the view back without dismissing it.
            case 3:
                if (this.velocityTracker == null) {
                    return false;
                }
                this.view.animate().translationX(0.0f).setDuration(this.animationDuration).setListener(null);
                break;
            default:
                return false;
        }
        // Up and cancel fall through to here, which releases the tracker and resets per-gesture
        // state; dragStarted is reset on the next down.
        this.velocityTracker.recycle();
        this.velocityTracker = null;
        this.translationOffset = 0.0f;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.swiping = false;
        return false;
    }
}
