/*
 * Drawable that fills a downward-pointing triangle in one color, sized by the given width and
 * height.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class TriangleDrawable extends Drawable {
    public final float height;
    public final int color;
    public final float width;

    public TriangleDrawable(ZoomPopup popup, int color, float width, float height) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas) {
        Path path = new Path();
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        // The top edge runs from (0,0) to (width,0) and the apex sits at (width/2, height); for
        // width 30 and height 15 the apex is (15,15).
        path.moveTo(0.0F, 0.0F);
        path.lineTo(this.width, 0.0F);
        path.lineTo(this.width / 2.0F, this.height);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Truncates toward zero, so a height of 15.8 reports 15.
     */
    public int getIntrinsicHeight() {
        return (int) this.height;
    }

    public int getIntrinsicWidth() {
        return (int) this.width;
    }

    public int getOpacity() {
        return -3;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }
}
