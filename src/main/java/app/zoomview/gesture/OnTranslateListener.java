/*
 * TouchGestureHandler calls onTranslate with each drag step's dx and dy before it shifts the
 * matrix.
 */
package app.zoomview.gesture;

public interface OnTranslateListener {
    void onTranslate(float x, float y);
}
