/*
 * A ViewPager whose swiping can be switched off. When scrollable is false, both touch hooks return
 * false without reaching the superclass, so the pager neither intercepts nor consumes touches and
 * they stay with its children or go to its parents. When scrollable is true it behaves normally.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        this(context,null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false means the pager never takes the gesture from its children.
        if (!scrollable) return scrollable;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) return scrollable;
        return super.onTouchEvent(event);
    }

}
