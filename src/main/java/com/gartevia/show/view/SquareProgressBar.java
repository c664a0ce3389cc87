/*
 * Draws a rounded-rectangle outline that fills in along its perimeter as progress advances, and
 * can run itself to completion on a timer. onSizeChanged builds the rounded path and stores its
 * length in total. setProgress then swaps the progress paint's dash effect so only a fraction of
 * that length shows, and onDraw strokes the path with an optional background stroke underneath.
 * scheduleNextStep posts a message to mHandler every 10 ms; each message adds 2 to progress until
 * it reaches 1500, then calls the listener's onComplete.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.gartevia.show.R;
import app.util.AppUtils;

public class SquareProgressBar extends View {

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Dash pattern shared by the paints' DashPathEffects. onSizeChanged sets both the on and off
     * lengths to the path length, so one dash covers the whole outline and the phase alone decides
     * how much of it shows.
     */
    public final float[] interval = new float[]{0, 0};
    public int progressWidth = 5;
    public boolean showBackground = true;
    public int corner = 10;
    /**
     * Step count out of 1500. Starting from 1 and adding 2 per tick, progress reaches 1501 after
     * 750 ticks, about 7.5 seconds at 10 ms per tick.
     */
    public int progress = 1;
    /**
     * Perimeter length of the current rounded path in pixels; stays zero until the first
     * onSizeChanged.
     */
    public float total;
    //进度完成后的监听接口
    public OnTaskListener listener;

    public void setShouldShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * Only the paints change here. The path inset is computed from the stroke width in
     * onSizeChanged, so the outline's position follows the new width only after the next size
     * change.
     */
    public void setProgressWidth(int width) {
        this.progressWidth = width;
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(progressWidth);
    }

    /**
     * Only stored; the radius is applied when onSizeChanged next rebuilds the path.
     */
    public void setCornerRadius(int radius) {
        this.corner = radius;

    }

    public void setOnTaskListener(OnTaskListener listener) {
        this.listener = listener;
    }

    public SquareProgressBar(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public SquareProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    /**
     * Reads colors, stroke width, corner radius and the background flag from the SquareProgressBar
     * styleable. Without attributes, only the two colors get defaults and the other fields keep
     * their initial values.
     */
    public final void initFromAttributes(Context context, AttributeSet attrs) {
        int progressColor;
        int backgroundColor;
        if (attrs != null) {
            TypedArray styledAttr = context.obtainStyledAttributes(attrs, R.styleable.SquareProgressBar);
            progressColor = styledAttr.getColor(R.styleable.SquareProgressBar_progress_color, Color.parseColor("#FFF74C97"));
            backgroundColor = styledAttr.getColor(R.styleable.SquareProgressBar_background_color, AppUtils.getColor(R.color.white));
            progressWidth = styledAttr.getDimensionPixelSize(R.styleable.SquareProgressBar_progress_width, 5);
            corner = styledAttr.getDimensionPixelSize(R.styleable.SquareProgressBar_corner_radius, 10);
            showBackground = styledAttr.getBoolean(R.styleable.SquareProgressBar_show_background, true);

            // Returns the TypedArray to the framework; it must not be read after this call.
            styledAttr.recycle();
        } else {
            progressColor = Color.parseColor("#FFF74C97");
            backgroundColor = AppUtils.getColor(R.color.white);
        }
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(progressWidth);

        PathEffect effect = new DashPathEffect(interval, total - total * 1);
        backgroundPaint.setPathEffect(effect);
        PathEffect effect2 = new DashPathEffect(interval, total - 1 * total * 1);
        progressPaint.setPathEffect(effect2);
    }

    /**
     * Runs the self-driven animation. Each message with what 1 either finishes or advances
     * progress, redraws it and posts the next message, so the loop keeps going until 1500 is
     * reached or release is called. The no-argument Handler binds to the looper of the thread that
     * constructs the view.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // No further message is posted on this branch, so the loop stops right after
                // onComplete.
                if (SquareProgressBar.this.progress >= 1500) {
                    if (listener != null) {
                        //当前完成以后进行下一步的操作
                        listener.onComplete();
                    }
                } else {
                    SquareProgressBar.this.progress += 2;
                    SquareProgressBar.this.setProgress(SquareProgressBar.this.progress);
                    SquareProgressBar.this.scheduleNextStep();
                }
            }

        }
    };

    /**
     * Drops all pending messages, ending the loop, and nulls the handler, which turns
     * scheduleNextStep into a no-op through its null check.
     */
    public void release() {
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler = null;
    }

    //刷新进度条的方法,每个10毫秒调用一次前进进度条
    public void scheduleNextStep() {
        Message msg = new Message();
        msg.what = 1;
        // Guards calls made after release, when mHandler is null.
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, 10);
        }
    }


    //进度完成后的监听接口
    public interface OnTaskListener {
        void onComplete();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is stroked first so the progress stroke covers it.
        if (showBackground) {
            canvas.drawPath(path, backgroundPaint);
        }
        canvas.drawPath(path, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds the outline for the new size. The rectangle is inset by the full stroke width,
        // so with width 5 in a 100x100 view the path is a 90x90 rectangle and the centred stroke
        // stays inside the view.
        path.reset();
        RectF rectF = new RectF(0, 0, w, h);
        float strokeWidthHalf = progressPaint.getStrokeWidth();
        rectF.inset(strokeWidthHalf, strokeWidthHalf);
        path.addRoundRect(rectF, corner, corner, Path.Direction.CW);
        // The closed path is measured once; its length becomes total and both dash lengths.
        float pathLength = new PathMeasure(path, false).getLength();
        this.total = pathLength;
        interval[1] = total;
        interval[0] = total;
        // A phase equal to total starts the pattern at the off segment, so the outline is empty
        // until setProgress sets a smaller phase.
        PathEffect effect = new DashPathEffect(interval, total);
        progressPaint.setPathEffect(effect);
    }

    /**
     * The phase falls linearly from total at p = 0 to 0 at p = 1500, and the visible length is
     * total minus the phase. With total 400 and p 750, the phase is 200, so the first 200 pixels
     * of the path are drawn.
     */
    public void setProgress(int p) {

        //根据进度绘制圆角矩形
        PathEffect effect = new DashPathEffect(interval, total - p * total / 1500);
        progressPaint.setPathEffect(effect);

        invalidate();
    }

}
