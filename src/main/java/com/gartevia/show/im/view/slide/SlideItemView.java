/*
 * A horizontal scroll view that reveals a menu to the right of a row's content by swiping left. At
 * layout it finds the first ViewGroup child and uses that group's first two children as content
 * and menu. The content is sized to this view's own width and the menu is placed just after it, so
 * the scroll range runs from 0 to the menu width. When the finger lifts or the gesture is
 * cancelled, the view snaps fully open or fully closed by comparing the scroll position with
 * slideLimit. The opened field carries the current state from one gesture to the next.
 */
package com.gartevia.show.im.view.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class SlideItemView extends HorizontalScrollView {
    /**
     * 菜单的宽度
     */
    public int menuWidth;
    /**
     * 是否打开了
     */
    public boolean opened;
    /**
     * Snap threshold in pixels. A value of 0 means unset, and onLayout then replaces it with half
     * the menu width; for example, a 200px menu gives 100.
     */
    public int slideLimit;


    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the child to at least the viewport width, so the content can fill the row
        // before onLayout widens the group.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Turns off over-scroll edge effects, so the view only moves between the closed and open
        // positions.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int childCount = getChildCount();
        // With no children, with no ViewGroup child, or with fewer than two grandchildren, the
        // default HorizontalScrollView layout is left as it is.
        if (childCount == 0) return;
        ViewGroup flowGroup = null;
        for (int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            if (child instanceof ViewGroup){
                flowGroup = (ViewGroup) child;
                break;
            }
        }
        if (flowGroup == null) return;
        if (flowGroup.getChildCount() < 2) return;
        View contentView =  flowGroup.getChildAt(0);
        View menuView =  flowGroup.getChildAt(1);
        // The content gets this view's measured width, so exactly one screen-width of content is
        // visible while closed.
        int contentWidth = getMeasuredWidth();
        int menuWidth = menuView.getMeasuredWidth();
        this.menuWidth = menuWidth;
        // The default is applied only while no limit has been set, so a nonzero value from
        // setSlideLimit is kept on every later layout.
        if (slideLimit == 0){
            slideLimit = menuWidth/2;
        }
        // Widens the group to content plus menu; for example, 1080 + 200 gives 1280, so the
        // largest scrollX becomes 200, the menu width.
        flowGroup.layout(flowGroup.getLeft(),flowGroup.getTop(),flowGroup.getLeft()+contentWidth +menuWidth,flowGroup.getBottom());
        contentView.layout(contentView.getLeft(),contentView.getTop(),contentView.getLeft()+contentWidth,contentView.getBottom());
        // The menu starts at the content's right edge and has the same top and bottom as the
        // content.
        menuView.layout(contentView.getLeft()+ contentWidth,contentView.getTop(),contentView.getLeft()+contentWidth+menuWidth,contentView.getBottom());
        // Writes the width back into the content's layout params so later measure passes keep it
        // at the viewport width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = contentWidth;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // The raw action is compared here without masking, so only exact UP and CANCEL values take
        // the snap branch.
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_UP:// 手指抬起
            case MotionEvent.ACTION_CANCEL:
                // Worked case with menu 200 and limit 100: when open, a release with scrollX below
                // 100 closes the menu; when closed, a release with scrollX above 100 opens it.
                // Otherwise the view returns to the state it was in.
                if (opened){
                    // 已经打开了
                    if (getScrollX() < menuWidth - slideLimit){
                        opened = false;
                        smoothScrollTo(0,0);
                    }else {
                        smoothScrollTo(menuWidth,0);
                    }
                }else{
                    // 没有打开
                    if (getScrollX() > slideLimit){
                        // 打开
                        opened = true;
                        smoothScrollTo(menuWidth,0);
                    }else{
                        // 关闭
                        smoothScrollTo(0,0);
                    }
                }
                // Consumes the release without calling super, so the scroll view's own release
                // handling, such as fling, does not run and only the snap moves the view.
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A value of 0 brings back the half-menu default at the next layout.
     */
    public void setSlideLimit(int slideLimit) {
        this.slideLimit = slideLimit;
    }
}
