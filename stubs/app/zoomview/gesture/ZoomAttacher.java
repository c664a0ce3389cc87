/*
 * Stand-in for the zoom library's attacher (PhotoView-style; the tree holds only its touch handler):
 * keeps an ImageView's image matrix, which the handler's drags, pinches and flings move.
 */
package app.zoomview.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.OverScroller;

public class ZoomAttacher {
    public final ImageView imageView;
    public final Matrix matrix = new Matrix();
    public final TouchGestureHandler gestureHandler;
    public OnTranslateListener translateListener;
    public boolean allowParentIntercept = true;
    public boolean blockParentIntercept;
    /** 0 at the left edge, 1 at the right edge, 2 at both (image no wider than the view). */
    public int scrollEdge = 2;
    public FlingRunner flingRunner;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureHandler = new TouchGestureHandler(imageView.getContext(), new ZoomTouchImpl());
        imageView.setOnTouchListener((v, event) -> gestureHandler.scaleDetector.onTouchEvent(event) | gestureHandler.onTouchEvent(event));
    }

    public void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }

    public int getImageViewWidth(ImageView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getImageViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public class ZoomTouchImpl implements GestureTarget {
        public final ZoomAttacher attacher = ZoomAttacher.this;

        public void onScaleChanged(float scaleFactor, float focusX, float focusY) {
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    public class FlingRunner implements Runnable {
        public final OverScroller scroller;
        public int lastX;
        public int lastY;

        public FlingRunner(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                matrix.postTranslate(lastX - x, lastY - y);
                applyMatrix();
                lastX = x;
                lastY = y;
                imageView.postOnAnimation(this);
            }
        }
    }
}
