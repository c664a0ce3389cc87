/*
 * Animates a set of PlantConfig items as dots orbiting the view's center, drawn over a cached
 * background of concentric rings. A one-shot global-layout listener paints the view background and
 * one stroked circle per plant into cacheBitmap. onDraw copies that bitmap, places each dot on its
 * ring using the shared angleOffset, and schedules the next frame through invalidateHandler.
 * onLayout computes centerX and centerY, which both the rings and the dots use. plants must be
 * filled before the first layout pass for any rings to be cached.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.PlantConfig;

import java.util.ArrayList;

public class PlantMovingView extends View {

    /**
     * Snapshot of the background plus the orbit rings, built once in the layout listener and drawn
     * at the origin on every frame; it stays null when the view had no size or no plants at that
     * moment.
     */
    public Bitmap cacheBitmap;
    public static final int ZERO = 0;
    /**
     * Each message only requests a redraw, so onDraw posting a delayed message keeps the animation
     * running about every 30 ms for as long as plants is non-empty.
     */
    public Handler invalidateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            postInvalidate();
        }
    };
    /**
     * Last size taken from an AT_MOST or EXACTLY spec; width and height measurement share it.
     */
    public int measuredSize;
    /**
     * Added to angleOffset once per plant on every frame, so with three plants the angle advances
     * by 3 × speed per redraw.
     */
    public double speed;
    public double angleOffset;
    public double currentAngle;
    public float centerX, centerY;
    public ArrayList<PlantConfig> plants = new ArrayList<>();
    public Paint strokePaint;
    public Paint fillPaint;

    public PlantMovingView(Context context) {
        this(context, null);
    }

    public PlantMovingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantMovingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        ViewTreeObserver observer = getViewTreeObserver();
        // Runs on the first layout pass only, because it unregisters itself at the end whether or
        // not a bitmap was built.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = PlantMovingView.this.getWidth();
                int height = PlantMovingView.this.getHeight();
                synchronized (PlantMovingView.this) {
                    // With no plants nothing is cached, and because the listener is removed
                    // anyway, plants added later get no rings.
                    if (PlantMovingView.this.plants.size() != ZERO) {
                        if (PlantMovingView.this.cacheBitmap != null) {
                            // The old bitmap is recycled before it is replaced, so its pixel
                            // buffer is released at once.
                            PlantMovingView.this.cacheBitmap.recycle();
                            PlantMovingView.this.cacheBitmap = null;
                        }
                        // createBitmap rejects zero dimensions, so an unsized view keeps
                        // cacheBitmap null and onDraw skips drawing it.
                        if (!(width == 0 || height == 0)) {
                            PlantMovingView.this.cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas tempCavas = new Canvas(PlantMovingView.this.cacheBitmap);
                            if (PlantMovingView.this.getBackground() != null) {
                                PlantMovingView.this.getBackground().draw(tempCavas);
                            }
                            // One stroked circle per plant: the radius is the plant's alpha,
                            // matching the orbit radius used in onDraw, with arrowHeight as the
                            // line width and shadowColor as the color.
                            for (PlantConfig p : PlantMovingView.this.plants) {
                                PlantMovingView.this.strokePaint.setStrokeWidth(p.arrowHeight);
                                PlantMovingView.this.strokePaint.setColor(p.shadowColor);
                                tempCavas.drawCircle(PlantMovingView.this.centerX, PlantMovingView.this.centerY, p.alpha, PlantMovingView.this.strokePaint);
                            }
                        }
                    }
                }
                PlantMovingView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Worked case: onMeasure calls this for the width and then the height. With width EXACTLY 600
     * and height UNSPECIFIED, measuredSize becomes 600 first, so the height also returns 600.
     */
    public final int measureSize(int measureSpec) {
        // Unspecified mode keeps the previously measured size
        int result = measuredSize;
        // Get the mode of the measure specification
        int specMode = MeasureSpec.getMode(measureSpec);
        // Get the size of the measure specification
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            measuredSize = specSize;
            result = measuredSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            // If match_parent or an accurate value is specified,
            // the specified value is returned directly
            measuredSize = specSize;
            result = measuredSize;
        }
        return result;
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    public void initPlants() {
    }

    public double lastDotX;
    public double lastDotY;

    public double getLastDotX() {
        return lastDotX;
    }

    public double getLastDotY() {
        return lastDotY;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // No plants means no frame and no new redraw message, which stops the animation loop.
        if (plants.size() == 0)
            return;

        int count = canvas.save();
        if (cacheBitmap != null)
            canvas.drawBitmap(cacheBitmap, 0, 0, fillPaint);

        for (PlantConfig plant : plants) {
            // The angle is reduced modulo 2π and passed straight to Math.cos and Math.sin, which
            // read it as radians. For offset 0 and angleOffset 0 it is 0.01, which puts the dot
            // just below the rightmost point of its ring.
            currentAngle = (plant.offset + (angleOffset) + 0.01f) % (2 * Math.PI);
            double angle = currentAngle;
            double x = centerX + plant.alpha * Math.cos(angle);
            double y = centerY + plant.alpha * Math.sin(angle);

            // Overwritten for every plant, so the getters report the last plant's dot position.
            lastDotX = x;
            lastDotY = y;

            fillPaint.setColor(plant.color);
            canvas.drawCircle((float) x, (float) y, plant.arrowWidth, fillPaint);
            canvas.restoreToCount(count);
            // A negative speed cannot take the angle below zero, because any negative result is
            // clamped to 0.
            angleOffset += speed;
            if (angleOffset < 0)
                angleOffset = 0;
            // One delayed message is queued per plant per frame, and each one triggers
            // postInvalidate.
            invalidateHandler.sendEmptyMessageDelayed(0, 30);

        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Integer division, so an odd width of 101 gives a centerX of 50.
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;
        float dy = this.getHeight() - centerY;
        Math.pow(centerX * centerX + dy + dy, 0.5);

        initPlants();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Only stores the per-plant angle step; the new value takes effect on the next onDraw.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
