/*
 * Turns touches on a layout into single and double taps. When a second ACTION_DOWN arrives within
 * clickIntervalMs of the previous one, it spawns an animated heart ImageView at the touch point
 * and notifies doubleClickListener. A lone tap that was not a drag is resolved clickIntervalMs
 * after ACTION_UP by a Runnable posted to handler. That Runnable makes the HeartSendListener's
 * owner send a heart message, at most three times and at most once a minute. The DOWN, MOVE and UP
 * branches and the delayed Runnable share tapCount, lastTapTime and moved.
 */
package com.gartevia.show.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartevia.show.R;
import com.gartevia.show.ui.live.VideoLiveFragment.HeartSendListener;

import app.ui.LoveAnimatorEndListener;
import app.util.AppUtils;

import java.util.Random;

public class LoveAnimator extends RelativeLayout {
    /**
     * Kept to construct the heart ImageViews in onTouchEvent.
     */
    public Context context;
    /**
     * 双击时间间隔
     */
    public int clickIntervalMs = 400;
    /**
     * 心形夹角数组
     */
    public final float[] angles = new float[]{-30, -20, 0, 20, 30};
    /**
     * 按下的X Y坐标
     */
    public float downX = 0;
    public float lastX = 0;
    public float downY = 0;
    public float lastY = 0;
    /**
     * 是否有滑动
     */
    public boolean moved = false;

    public LoveAnimator(Context context) {
        this(context, null);
    }

    public LoveAnimator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveAnimator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
        // Starting from construction time means a first touch within clickIntervalMs of creation
        // is already treated as a double tap.
        lastTapTime = System.currentTimeMillis();
        // Bound to the constructing thread's Looper; it carries the delayed single-tap check.
        handler = new Handler();
    }

    /**
     * Linear alpha animation that waits startDelay ms, then runs for duration ms.
     */
    public static ObjectAnimator createAlphaAnimator(View iv, float start, float end, long duration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * Same as createAlphaAnimator, but for any float property named by propertyName.
     */
    public static ObjectAnimator createPropertyAnimator(View iv, String propertyName, float start, float end, long duration, long startDelay) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, propertyName, start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Counts downs since the last reset; both a double tap and the delayed Runnable reset it, and
     * the single-tap action runs only when it is exactly 1.
     */
    public int tapCount = 0;
    public long lastTapTime;
    public Handler handler;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returning true claims the whole gesture, so MOVE and UP keep arriving after DOWN;
        // the superclass result is ignored.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapCount++;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                long thisTapTime = System.currentTimeMillis();
                long tapInterval = thisTapTime - lastTapTime;
                // Example: previous down at 1000 ms and this one at 1300 ms gives 300 < 400, a
                // double tap; a down at 1500 ms gives 500 and is not one.
                if (tapInterval < clickIntervalMs) {
                    //双击事件
                    ImageView iv = new ImageView(context);
                    // A 300x300 heart centred horizontally on the touch with its bottom edge at
                    // the touch; a touch at (500, 800) gives leftMargin 350 and topMargin 500.
                    LayoutParams lp = new LayoutParams(300, 300);
                    lp.leftMargin = (int) event.getX() - 150;
                    lp.topMargin = (int) event.getY() - 300;
                    iv.setImageDrawable(AppUtils.getDrawable(R.drawable.love));
                    iv.setLayoutParams(lp);
                    addView(iv);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Every animator joins the set with with(), so all start together and their
                    // own delays order the phases: pop from 2x to 0.9x in 0–100 ms, settle to 1x
                    // at 150–200 ms, then fade out at 400–700 ms, grow to 3x at 400–1100 ms and
                    // rise at 400–1200 ms.
                    AnimatorSet.Builder builder = animatorSet.play(createPropertyAnimator(iv, "scaleX", 2f, .9f, 100, 0))
                            .with(createPropertyAnimator(iv, "scaleY", 2f, .9f, 100, 0));
                    Random random = new Random();
                    // nextInt(angles.length) yields any index, so the angle is -30, -20, 0, 20 or 30.
                    int angleIndex = random.nextInt(angles.length);
                    float angle = angles[angleIndex];
                    // With one value, the animator starts from the view's current rotation; a
                    // duration of 0 makes the heart snap to the angle at once.
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(iv, "rotation", angle);
                    rotation.setDuration(0);
                    rotation.setStartDelay(0);
                    rotation.setInterpolator(new LinearInterpolator());
                    // Rises 600 px over 800 ms after a 400 ms wait; this is the longest child, so
                    // the set ends at 1200 ms.
                    ObjectAnimator translation = ObjectAnimator.ofFloat(iv, "translationY", 0, -600);
                    translation.setInterpolator(new LinearInterpolator());
                    translation.setStartDelay(400);
                    translation.setDuration(800);
                    //1.出现
                    builder.with(rotation)
                            .with(createAlphaAnimator(iv, 0, 1, 100, 0))
                            .with(createPropertyAnimator(iv, "scaleX", .9f, 1f, 50, 150))
                            .with(createPropertyAnimator(iv, "scaleY", .9f, 1f, 50, 150))
                            //2.慢慢移出屏幕
                            .with(translation)
                            //2.1变成透明
                            .with(createAlphaAnimator(iv, 1, 0, 300, 400))
                            //2.2移动的同时放大
                            .with(createPropertyAnimator(iv, "scaleX", 1, 3f, 700, 400))
                            .with(createPropertyAnimator(iv, "scaleY", 1, 3f, 700, 400))
                    ;
                    animatorSet.start();
                    //动画结束后在布局里释放该控件
                    animatorSet.addListener(new LoveAnimatorEndListener(this, iv));
                    // Notified after the heart animation has started.
                    if (this.doubleClickListener != null) {
                        this.doubleClickListener.onDoubleClick(this);
                    }
                    // Resetting here makes the Runnable posted by the previous ACTION_UP find a
                    // count other than 1, so a double tap never also sends a single-tap heart.
                    tapCount = 0;
                }
                // Updated on every down, so in a triple tap the third down is measured against the
                // second.
                lastTapTime = thisTapTime;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                // Fixed 50-pixel threshold in view coordinates, not scaled for screen density.
                float l = 50;
                if (Math.abs(downX - lastX) > l || Math.abs(downY - lastY) > l) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The check waits clickIntervalMs so that a second down arriving meanwhile can
                // cancel it through tapCount.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one down since the last reset means this was an isolated tap.
                        if (tapCount == 1) {
                            // simpleClickListener must be a HeartSendListener; any other
                            // implementation makes these casts throw ClassCastException.
                            if (simpleClickListener!= null && !moved
                            ) {
                                ((HeartSendListener)simpleClickListener).owner.sendGiftText.clearAnimation();
                                ((HeartSendListener)simpleClickListener).owner.sendGiftText.setVisibility(View.INVISIBLE);
                                ((HeartSendListener)simpleClickListener).owner.cancelTimers();
                                // counter allows at most three heart messages.
                                if(((HeartSendListener)simpleClickListener).owner.counter < 3) {
                                    // A lastTimestamp of 0 means no heart has been sent yet; the
                                    // first send sets it to one minute after the current time.
                                    if (((HeartSendListener)simpleClickListener).owner.lastTimestamp == 0) {
                                        (((HeartSendListener)simpleClickListener).owner.presenter).sendMessage("heart has been sent", 0);
                                        ((HeartSendListener)simpleClickListener).owner.counter++;
                                        ((HeartSendListener)simpleClickListener).owner.lastTimestamp += System.currentTimeMillis() + (60 * 1000);
                                    } else {
                                        // Later sends need the minute to have passed: with
                                        // lastTimestamp at 60000, a tap at 45000 is ignored, while
                                        // one at 61000 sends and moves the limit to 121000.
                                        if (System.currentTimeMillis() >  ((HeartSendListener)simpleClickListener).owner.lastTimestamp) {
                                            ((HeartSendListener)simpleClickListener).owner.counter++;
                                            (((HeartSendListener)simpleClickListener).owner.presenter).sendMessage("heart has been sent", 0);
                                            ((HeartSendListener)simpleClickListener).owner.lastTimestamp = System.currentTimeMillis() + (60 * 1000);
                                        }
                                    }
                                }
                            }
                        }
                        // Clears every pending callback on this handler, including ones posted by
                        // later ACTION_UPs, so a burst of taps is resolved only once.
                        handler.removeCallbacksAndMessages(null);
                        tapCount = 0;
                    }
                }, clickIntervalMs);
                break;
        }
        return true;
    }

    /**
     * Set through setOnDoubleClickListener; it is checked for null before each call.
     */
    public DoubleClickListener doubleClickListener;
    public SimpleClickListener simpleClickListener;


    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnSimpleClickListener(SimpleClickListener listener) {
        this.simpleClickListener = listener;
    }

    public interface DoubleClickListener {
        void onDoubleClick(View view);
    }

    public interface OnDoubleClickListener extends DoubleClickListener {
    }

    /** A double click counted as a like. */
    public interface OnLikeListener extends DoubleClickListener {
        void onLike(View view);

        @Override
        default void onDoubleClick(View view) {
            onLike(view);
        }
    }

    /**
     * Declares no methods; onTouchEvent casts the registered instance to HeartSendListener to
     * reach its owner.
     */
    public interface SimpleClickListener {

    }
}
