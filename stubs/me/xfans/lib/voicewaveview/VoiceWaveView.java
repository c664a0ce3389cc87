/*
 * Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview, not served): a row of rounded bars, the
 * header values, then the body values, then the footer values (each 0-100, a percentage of the
 * view's height). While started, the body bars rise and fall; stop() holds them still.
 */
package me.xfans.lib.voicewaveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {
    private final List<Integer> headerWaveList = new ArrayList<>();
    private final List<Integer> bodyWaveList = new ArrayList<>();
    private final List<Integer> footerWaveList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineWidth;
    private float lineSpace;
    private float phase = 1f;
    private ValueAnimator animator;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 3 * density;
        lineSpace = 3 * density;
        paint.setColor(Color.WHITE);
    }

    public List<Integer> getHeaderWaveList() {
        return headerWaveList;
    }

    public List<Integer> getBodyWaveList() {
        return bodyWaveList;
    }

    public List<Integer> getFooterWaveList() {
        return footerWaveList;
    }

    public void addHeader(int value) {
        headerWaveList.add(check(value));
    }

    public void addBody(int value) {
        bodyWaveList.add(check(value));
    }

    public void addFooter(int value) {
        footerWaveList.add(check(value));
    }

    private static int check(int value) {
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("a wave value is 0-100: " + value);
        }
        return value;
    }

    /** Starts moving the body bars. */
    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the bars where they are drawn in full. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = headerWaveList.size() + bodyWaveList.size() + footerWaveList.size();
        if (count == 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * lineSpace;
        float x = (getWidth() - total) / 2f;
        float height = getHeight();
        int i = 0;
        for (List<Integer> list : List.of(headerWaveList, bodyWaveList, footerWaveList)) {
            boolean body = list == bodyWaveList;
            for (int value : list) {
                float scale = body && animator != null ? 0.5f + 0.5f * (float) Math.abs(Math.sin(phase + i)) : 1f;
                float h = Math.max(lineWidth, height * value / 100f * scale);
                float top = (height - h) / 2f;
                rect.set(x, top, x + lineWidth, top + h);
                canvas.drawRoundRect(rect, lineWidth / 2, lineWidth / 2, paint);
                x += lineWidth + lineSpace;
                i++;
            }
        }
    }
}
