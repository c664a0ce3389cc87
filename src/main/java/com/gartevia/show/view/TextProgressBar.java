/*
 * Draws a horizontal bar of height barHeight with a gradient-filled part, and prints the progress
 * number as text below it. setProgress stores the value, turns it into text and calls
 * postInvalidate, so it may be called off the UI thread. getProgressWidth converts progress into a
 * pixel width, which onDraw uses both for the fill and to place the text near the fill's end.
 * onMeasure reserves room for the bar plus one line of text.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.gartevia.show.R;

public class TextProgressBar extends View {

    // 最大进度值。
    public int maxProgress;
    // 进度条的高度
    public int barHeight;
    // 进度
    public volatile int progress;
    // 进度条背景颜色
    public int backgroundColor;
    // 手动设置的进度字符串
    public String text;
    public Paint paint;
    // 进度条字体颜色
    public int textColor;
    // 获取文本的尺寸和边界
    public Rect textBounds;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);
        maxProgress = mTypedArray.getInt(R.styleable.TextProgressBar_tpbMax, 100);
        progress = mTypedArray.getInt(R.styleable.TextProgressBar_tpbProgress, 0);
        barHeight = (int) mTypedArray.getDimension(R.styleable.TextProgressBar_tpbProgressHeight, 0);
        int barColor = mTypedArray.getColor(R.styleable.TextProgressBar_tpbProgressColor, Color.BLUE);
        backgroundColor = mTypedArray.getColor(R.styleable.TextProgressBar_tpbBackgroundColor, Color.BLACK);
        textColor = mTypedArray.getColor(R.styleable.TextProgressBar_tpbTextColor, Color.BLUE);
        mTypedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);// 充满
        paint.setTextSize(20);
        textBounds = new Rect();
        // 设置进度的时候出现文本进度
        setProgress(progress);

        // 测量文字所占的尺寸
        textBounds = new Rect();
        paint.setTextSize(20);
        // Bounds come from the initial progress text, which setProgress above fills. They feed
        // both the height reservation and the text position in onDraw.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // 放置一个默认的宽和高
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = barHeight + textBounds.height() + 10;

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 获取进度.需要同步
     */

    public synchronized int getProgress() {
        return progress;
    }


    private void setText(int progress) {
        this.text = String.valueOf(progress);
    }

    // 设置最大值
    public synchronized void setmMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    // 设置progressBar自动到达的进度()
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        // 设置文本多少
        setText(this.progress);
        // 在非UI线程刷新界面的方法（会调用onDraw()）。
        postInvalidate();
    }

    /**
     * 计算进度条的大小
     */
    private synchronized int getProgressWidth() {
        // At or past maxProgress the fill is the full view width; otherwise it scales linearly.
        // For example, progress 30 of 100 in a 200 px view gives 60 px.
        int progressWidth = progress >= maxProgress ? (int) (1.0f * maxProgress / maxProgress * getWidth()) : (int) (1.0f * progress / maxProgress * getWidth());
        return progressWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置进度条字体尺寸
        paint.setTextSize(25);

        // 填充背景
        paint.setColor(backgroundColor);
        // 画进度条(整个都是默认进度条的颜色)
        canvas.drawRect(0, 0, getWidth(), barHeight, paint);

        int progressWidth;
        String text;
        synchronized (this) {
            progressWidth = getProgressWidth();
            text = this.text;
        }
        // The gradient spans only the filled width, so its full color range always appears within
        // the fill at any progress.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, progressWidth, barHeight, Color.parseColor("#FFF84C96"), Color.parseColor("#FFF29B17"), Shader.TileMode.CLAMP);
        paint.setShader(mLinearGradient);

        // 绘制进度条（）
        canvas.drawRect(0, 0, progressWidth, barHeight, paint);
        // The shader is cleared so that the unfilled remainder is painted in the plain background
        // color.
        paint.setShader(null);
        paint.setColor(backgroundColor);
        // 绘制没有颜色部分的进度条
        canvas.drawRect(progressWidth, 0, getWidth(), barHeight, paint);
        // The text is placed to end before the fill's edge, at fill width minus half-bounds offset
        // minus text width. For example, fill 60, centerX 14 and width 28 give left 18. Negative
        // results are clamped to 0 so the text never starts off the left edge.
        int left = (int) paint.measureText(text);
        if (progressWidth - textBounds.centerX() - left < 0) {
            left = 0;
        } else {
            left = progressWidth - textBounds.centerX() - left;
        }
        // Baseline sits textBounds.height() + 10 below the bar, matching the height reserved in
        // onMeasure.
        int top = barHeight + textBounds.height() + 10;

        paint.setColor(textColor);
        // 设置字体显示的坐标
        canvas.drawText(text, left, top, paint);

    }

    // 设置自定义View的宽和高
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired height is bar plus text height plus 10 px, capped at the spec size unless the
        // height spec is unspecified. The width always takes the full spec size.
        int height = barHeight + textBounds.height() + 10;
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, specSize);
        }

        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

}
