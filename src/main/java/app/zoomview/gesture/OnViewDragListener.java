/*
 * Callback that receives a View together with a drag's motion X and Y.
 */
package app.zoomview.gesture;

import android.view.View;

public interface OnViewDragListener {
    void onViewDrag(View view, float motionX, float motionY);
}
