/*
 * Receives a scale factor and its focus point, the same three values that TouchGestureHandler's
 * onScale produces.
 */
package app.zoomview.gesture;

public interface OnScaleChangeListener {
    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}
