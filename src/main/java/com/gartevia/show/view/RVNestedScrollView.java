/*
 * A NestedScrollView that takes over a touch stream once the finger has moved vertically further
 * than the system touch slop, so its children stop receiving the drag and the scroll view handles
 * it. The down event records the screen Y position, and each move is compared against it.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class RVNestedScrollView extends NestedScrollView {
    public int lastTouchY;
    public int touchSlop;

    public RVNestedScrollView(Context context) {
        super(context);
        ViewConfiguration  configuration = ViewConfiguration .get(context);
        // Scaled touch slop in pixels; every constructor sets it so the threshold follows the
        // device density.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration  configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration  configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 监听手指有没有在移动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                e.getRawX();
                // Raw coordinates are screen-relative, so the measured distance does not shift as
                // the content scrolls.
                int mDY = (int) e.getRawY();
                lastTouchY = mDY;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts. With a slop of 24 px, a move from 500 to 520
                // stays with the children, while a move to 530 is intercepted.
                int y = Math.abs((int) e.getRawY() - lastTouchY);
                if (y > touchSlop) {//滑动了
                    return true;
                }

        }

        /**
         * 没有滑动交给父类处理
         */
        return super.onInterceptTouchEvent(e);
    }
}
