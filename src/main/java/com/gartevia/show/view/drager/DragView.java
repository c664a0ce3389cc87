/*
 * Provides a CardView that follows the finger while it is enabled. ACTION_DOWN records the touch
 * point inside the view, and each later move re-lays the view by the finger's offset, clamped to
 * the screen width and to the screen height less the status bar. onMeasure refreshes the view's
 * size and these bounds, so dragging relies on a measure pass having happened first.
 */
package com.gartevia.show.view.drager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;

public class DragView extends CardView {
    // 拖拽的点的x，y
    public float touchDownX;
    public float touchDownY; // 可移动的范围：屏幕的宽和高
    public int screenHeight;
    public int screenWidth;// 所依附DragView的宽和高
    public int viewHeight;
    public int viewWidth;
    public Context context;

    public DragView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

    }

    /**
     * Looks up the platform dimension status_bar_height by name and returns its size in pixels.
     */
    public int getStatusBarHeight(){
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        int height = getResources().getDimensionPixelSize(resourceId);

        return height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取依附view的宽和高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        // 获得屏幕宽度、高度
        DisplayMetrics dm;
        dm = new DisplayMetrics();

        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Subtracting the status bar height makes the bottom bound for dragging that much shorter
        // than the screen height.
        screenHeight = AppUtils.getScreenHeight(context) - getStatusBarHeight();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // getX and getY are relative to the view, and the view moves along with the
                    // finger, so this down point stays the anchor for every later move.
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY(); // 坐标偏移量
                    float differX = moveX - touchDownX;
                    float differY = moveY - touchDownY;
                    // Moves of 10 px or less on both axes are ignored as jitter; for example, a
                    // down at (40,40) and a move to (48,55) gives differY 15, so the view shifts
                    // by (8,15).
                    if (Math.abs(differX) > 10 || Math.abs(differY) > 10) {
                        int l = (int) (this.getLeft() + differX);
                        int r = l + viewWidth;
                        int t = (int) (this.getTop() + differY);
                        int b = t + viewHeight;
                        // Clamping keeps the size fixed: a view at left 5 moved by -20 gives l =
                        // -15, which is reset to l = 0 and r = viewWidth.
                        if (l < 0) {
                            l = 0;
                            r = l + viewWidth;
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r - viewWidth;
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + viewHeight;
                        } else if (b > screenHeight) {
                            b = screenHeight;
                            t = b - viewHeight;
                        }
                        this.layout(l, t, r, b);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The pressed state is cleared when the gesture ends or is cancelled.
                    this.setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.setPressed(false);
                    break;
            }
            // Returning true while enabled keeps the rest of the gesture coming to this view; a
            // disabled view returns false and handles nothing.
            return true;
        } else {
            return false;
        }
    }
}
