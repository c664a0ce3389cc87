/*
 * An image view whose drawing is clipped to a rounded rectangle by compositing rather than by a
 * clip path. draw opens a layer and paints an opaque white rounded rectangle into it as a mask. It
 * then opens a second layer whose SRC_IN paint keeps the image only where the mask has pixels.
 * bounds, refreshed in onLayout, sizes both layers, and cornerRadius sets the rounding.
 */
package com.gartevia.show.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gartevia.show.R;

public class RoundImageView extends AppCompatImageView {
    public final RectF   bounds = new RectF();
    /**
     * Starts at 10 and is scaled by density in initPaints, so the default ends up as 10 dp; at
     * density 3 that is 30 px.
     */
    public       float   cornerRadius = 10.0F;
    public final Paint   imagePaint;
    public final Paint   maskPaint;


    // called when inflating in xml
    @SuppressLint("Recycle")
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        // Reads the first styleable attribute as an integer, defaulting to 10, before initPaints
        // scales it to pixels.
        cornerRadius = ta.getInteger(R.styleable.RoundImageView_roundRadius, 10);
        ta.recycle();
        imagePaint = new Paint();
        maskPaint = new Paint();
        initPaints();
    }
    // for programmatically creation of View
    public RoundImageView(Context context) {
        super(context);
        imagePaint = new Paint();
        maskPaint = new Paint();
        initPaints();
    }

    // set up image and mask paints.
    public final void initPaints() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xffffffff);

        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        // Each constructor calls this once; a second call would scale the radius again.
        cornerRadius *= density;
    }

    @Override
    public void draw(Canvas canvas) {
        //Save the layer for blending the source (image) and destination (mask) together.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);

        //Draw the mask
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);

        //Determine blend mode to apply at next draw, which takes the bitmap color into account
        canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);

        //Draw the image (color applied here)
        super.draw(canvas);

        //Restore the canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final int width = getWidth();
        final int height = getHeight();
        // The bounds track the laid-out size in local coordinates, so the layers and the mask
        // cover the whole view.
        bounds.set(0, 0, width, height);
    }


    /**
     * Takes the radius in pixels with no density scaling, unlike the constructor path, and then
     * redraws.
     */
    public void setRectAdius(float r){
        cornerRadius = r;
        this.invalidate();
    }
}
