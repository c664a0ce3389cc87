/*
 * Turns raw touch events into panning and fling motion on a ZoomAttacher's image matrix. Pinch
 * steps from the scale detector are forwarded to the same target. onTouchEvent tracks one active
 * pointer and starts a drag once the finger moves past the touch slop. While not scaling, it
 * shifts the matrix and decides whether the parent view may intercept. On release it measures
 * velocity and starts the attacher's FlingRunner. The target must be a ZoomAttacher.ZoomTouchImpl,
 * because every path casts to it.
 */
package app.zoomview.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureHandler {
    public final ScaleGestureDetector scaleDetector;
    public GestureTarget target;
    /**
     * The tracked finger's id across events; -1 means no finger is tracked.
     */
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * The tracked id's index within the current event. It is recomputed at the end of every
     * onTouchEvent call.
     */
    public int activePointerIndex = 0;

    // Velocity tracker for touch events
    public VelocityTracker velocityTracker;
    public final float minFlingVelocity;
    public final float touchSlop;
    /**
     * The point from which the next drag delta is measured.
     */
    public float lastX;
    public float lastY;
    public boolean isDragging;

    private static final int INVALID_POINTER_ID = -1;
    public TouchGestureHandler(Context context, GestureTarget target) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.target = target;
        // Each scale step passes its factor and focus point to the target's onScaleChanged.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is dropped before it can reach the matrix.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                ((ZoomAttacher.ZoomTouchImpl) TouchGestureHandler.this.target).onScaleChanged(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // ignore
            }
        });
    }
    /**
     * If activePointerIndex is -1 or past the pointer count, getX(int) throws, and the primary
     * pointer's X is used instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * True while the detector reports a pinch in progress; the drag code skips translation in that
     * case.
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        // ACTION_MASK strips the pointer-index bits, so secondary-pointer events compare equal to
        // the plain action constants.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // A new VelocityTracker is obtained on every down and recycled on up or cancel.
            case MotionEvent.ACTION_DOWN:
                // Remember the first pointer as the active one
                activePointerId = ev.getPointerId(0);

                // Just record the position
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;
                // lastX and lastY stay at the down point until dragging starts. With touchSlop 8,
                // a move of (5,6) is about 7.8 and is ignored; a later move of (6,6) from the
                // start is about 8.5 and passes, and the first translation applies that whole
                // (6,6).
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    ZoomAttacher attacher = ((ZoomAttacher.ZoomTouchImpl) target).attacher;
                    if (!attacher.gestureHandler.isScaling()) {
                        OnTranslateListener translateListener = attacher.translateListener;
                        if (translateListener != null) {
                            translateListener.onTranslate(dx, dy);
                        }
                        // The matrix is shifted by the raw step, and applyMatrix pushes the result
                        // to the view.
                        attacher.matrix.postTranslate(dx, dy);
                        attacher.applyMatrix();

                        // Let the parent intercept only when the image is at the matching edge
                        ViewParent parent = attacher.imageView.getParent();
                        // The parent may take over when scrollEdge is 2, or when it is 0 and the
                        // step is at least 1 px to the right, or when it is 1 and the step is at
                        // least 1 px to the left. In every other case the parent is told not to
                        // intercept.
                        if (attacher.allowParentIntercept && !attacher.gestureHandler.isScaling() && !attacher.blockParentIntercept) {
                            int scrollEdge = attacher.scrollEdge;
                            if ((scrollEdge == 2 || scrollEdge == 0 && dx >= 1.0F || scrollEdge == 1 && dx <= -1.0F) && parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // From here on the anchor moves with every dragging event, so each later delta
                    // covers only one event's step.
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                activePointerId = INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives pixels per second, which is the unit of the
                        // system's minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity reaches minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            ZoomAttacher attacher = ((ZoomAttacher.ZoomTouchImpl) target).attacher;
                            attacher.flingRunner = attacher.new FlingRunner(attacher.imageView.getContext());
                            ZoomAttacher.FlingRunner flingRunner = attacher.flingRunner;
                            int viewWidth = attacher.getImageViewWidth(attacher.imageView);
                            int viewHeight = attacher.getImageViewHeight(attacher.imageView);
                            // Scroller positions are the negated display-rect offsets, so the
                            // velocities are negated too, which makes the image move the same way
                            // as the finger.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                int startX = Math.round(-rect.left);
                                int minX, maxX, minY, maxY;
                                // When the image is wider than the view, X may range from 0 to the
                                // overflow. For example, left -100, width 1500 and view 1000 give
                                // start 100 and range 0 to 500. Otherwise the range collapses to
                                // the current position.
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth);
                                    minX = 0;
                                } else {
                                    maxX = startX;
                                    minX = maxX;
                                }

                                int startY = Math.round(-rect.top);
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight);
                                    minY = 0;
                                } else {
                                    maxY = startY;
                                    minY = maxY;
                                }

                                flingRunner.lastX = startX;
                                flingRunner.lastY = startY;

                                // Only fling when there is room to move
                                if (startX != maxX || startY != maxY) {
                                    flingRunner.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            attacher.imageView.post(attacher.flingRunner);
                        }
                    }
                }

                if (null != velocityTracker) {
                    // Recycle Velocity Tracker
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The index of the lifted pointer is stored in the action's pointer-index bits.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                // Check if the pointer isActive the one we want to track
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    // The tracked role moves to the other of the first two pointers, and lastX and
                    // lastY jump to it so the next delta does not leap.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active id, pointer 0 is looked up. findPointerIndex returns -1 when the id is
        // not in this event, and getActiveX/getActiveY absorb that case.
        final int pointerId = activePointerId != INVALID_POINTER_ID ? activePointerId : 0;
        activePointerIndex = ev.findPointerIndex(pointerId);
        // Every event is consumed, so the whole gesture stream keeps arriving here.
        return true;
    }

}
