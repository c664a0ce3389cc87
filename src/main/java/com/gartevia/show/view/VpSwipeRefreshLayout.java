/*
 * Lets a horizontal swipe pass through to child views instead of being taken as a pull-to-refresh.
 * ACTION_DOWN records the start point. Once a move's horizontal travel exceeds both the touch slop
 * and the vertical travel, the gesture is flagged horizontal and interception stays off until up
 * or cancel clears the flag. Every other case defers to SwipeRefreshLayout.
 */
package com.gartevia.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 手指横向滑动时不拦截事件，交给内层的横向滑动控件处理
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
	public float downX;
	public float downY;
	public boolean isHorizontalDragging;
	public final int touchSlop;
	public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				if (isHorizontalDragging)
					return false;
				float moveY = ev.getY();
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(moveY - downY);
				if (dx > touchSlop && dx > dy) {
					isHorizontalDragging = true;
					return false;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isHorizontalDragging = false;
				break;
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				downX = ev.getX();
				isHorizontalDragging = false;
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
