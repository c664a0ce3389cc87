/*
 * Callback that receives an ImageView together with a screen X and Y coordinate.
 */
package app.zoomview.gesture;

import android.widget.ImageView;

public interface OnImageScaleListener {
    void onImageScaled(ImageView imageView, float screenX, float screenY);
}
