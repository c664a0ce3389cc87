/*
 * Fling callback that receives the start and end events plus both velocities, and returns a
 * boolean.
 */
package app.zoomview.gesture;

import android.view.MotionEvent;

public interface OnFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
