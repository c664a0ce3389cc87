/*
 * Marker interface without methods; TouchGestureHandler casts its target to
 * ZoomAttacher.ZoomTouchImpl.
 */
package app.zoomview.gesture;

public interface GestureTarget {
}
