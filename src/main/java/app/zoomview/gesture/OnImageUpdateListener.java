/*
 * Callback that receives the ImageView that was updated and returns nothing.
 */
package app.zoomview.gesture;

import android.widget.ImageView;

public interface OnImageUpdateListener {
    void onImageUpdated(ImageView imageView);
}
