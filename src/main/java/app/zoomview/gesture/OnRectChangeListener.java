/*
 * Single-method callback that hands its implementer a RectF through onRectChanged.
 */
package app.zoomview.gesture;

import android.graphics.RectF;

public interface OnRectChangeListener {
    void onRectChanged(RectF rect);
}
