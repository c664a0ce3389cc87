/*
 * Lays out its children in one horizontal row and lets the user drag left to scroll past the
 * visible width and reveal the children beyond it. Measuring follows the FrameLayout pattern:
 * every child is measured against the full spec, and this view takes the size of its largest
 * child. The scroll range is therefore contentWidth minus viewWidth. dispatchTouchEvent records
 * where each gesture starts and keeps the gesture for this view. onInterceptTouchEvent takes over
 * mostly-horizontal moves from the children. onTouchEvent makes the scroll follow the finger
 * within the range, and on release it calls setOpened, whose Scroller animation is advanced frame
 * by frame in computeScroll.
 */
package com.gartevia.show.im.view.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.gartevia.show.R;

import java.util.ArrayList;

/**
 * 横向滑动展开的布局，向左滑动打开
 */
public class SlideLayout extends ViewGroup {
    /**
     * Right edge of the last child after layout, including left padding and margins. Together with
     * viewWidth it gives the fully open scroll position.
     */
    public int contentWidth;
    /**
     * Drives the animated branch of setOpened; its current position is applied in computeScroll.
     */
    public Scroller scroller;
    public int animDuration;
    /**
     * Raw X of the previous move event, used to compute the scroll delta for each move.
     */
    public float lastX;
    /**
     * Raw X where the gesture started. It is reset when a drag hits either end, so the release
     * distance is measured from the clamp point.
     */
    public float downX;
    public float downY;
    public int touchSlop;
    public boolean dragging;
    /**
     * Release distance in pixels needed to switch between open and closed.
     */
    public int swipeThreshold;
    /**
     * Measured width stored at the end of onMeasure and used as the visible part in scroll-range
     * math.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * When false, both interception and touch handling fall back to the ViewGroup defaults.
     */
    public boolean enabled;
    /**
     * Target state of the last setOpened call, set before any animation finishes.
     */
    public boolean isOpen;

    public SlideLayout(Context context) {
        this(context,null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideLayout);
        // The default is 45dp converted to pixels; for example, 135px at a density of 3.
        swipeThreshold = (int) typedArray.getDimension(R.styleable.SlideLayout_slideThreshold, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,45,getResources().getDisplayMetrics()));
        animDuration = typedArray.getInteger(R.styleable.SlideLayout_slideAnimDuration,250);
        enabled = typedArray.getBoolean(R.styleable.SlideLayout_slideEnabled,true);
        typedArray.recycle();
        scroller = new Scroller(context);
        // The platform's scaled touch slop; movement below it is not treated as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener){

    }

    /**
     * Only affects touch handling from here on; the current scroll position is not changed.
     */
    public void setEnable(boolean enable){
        enabled = enable;
    }
    /**
     * 打开或者关闭
     */
    public void setOpened(boolean open,boolean userAnim){
        boolean isOpen = this.isOpen;
        this.isOpen = open;
        // Closed means scrollX 0 and open means contentWidth - viewWidth. For example, children
        // 1080 and 240 wide in a 1080 view give 1320 - 1080 = 240.
        int newState = 0;
        if (open){
            newState = contentWidth - viewWidth;
        }
        if (userAnim){
            int duration = animDuration;
            int startX = getScrollX();
            // The delta is taken from the current scroll, so an animation that starts mid-drag
            // continues from where the finger left the content.
            int dx = newState - startX;
            scroller.startScroll(getScrollX(),0,dx,0,duration);
            // The invalidate leads to a draw, which calls computeScroll and starts the animation
            // loop.
            invalidate();
        }else{
            scrollTo(newState,0);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, each frame applies its position and invalidates
        // again to ask for the next frame. The loop ends once computeScrollOffset returns false.
        if (scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(),scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Layout params are always SlideLayoutParams, so the margin casts in onMeasure and
        // onLayout hold for children inflated from XML, added with other params, or added without
        // params.
        return new SlideLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new SlideLayoutParams(p);
    }


    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new SlideLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On DOWN it records the start position and clears dragging before the children see the
        // event. It then returns true whatever the children did, so this view keeps receiving the
        // rest of the gesture. Raw coordinates are used so its own scroll does not affect them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            float rowX = ev.getRawX();
            float rowY = ev.getRawY();
            lastX = rowX;
            downX = rowX;
            downY = rowY;
            dragging = false;
            super.dispatchTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled){
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE){
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            // It intercepts once the horizontal travel exceeds both the slop and the vertical
            // travel. With a slop of 24, a move of dx 30, dy 10 is taken, while dx 30, dy 40 stays
            // with the child.
            if (Math.abs(rawX - downX) > touchSlop && Math.abs(rawX - downX) > Math.abs(rawY -downY)){
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 子View横向依次排列，contentWidth 记录最后一个子View的右边界
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child starts at paddingLeft + leftMargin + offsetX, and offsetX grows by width plus
        // both margins. So each child starts at the previous right edge plus the previous right
        // margin and its own left margin. Two children 1080 and 240 wide with no margins end up at
        // 0–1080 and 1080–1320.
        int childCount = getChildCount();
        if (childCount <=0) return;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int offsetX = 0;
        for (int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            // GONE children take no horizontal space in the row.
            if (child.getVisibility() == GONE) continue;
            SlideLayoutParams lp = (SlideLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childTop = paddingTop + lp.topMargin;
            int childLeft = paddingLeft + lp.leftMargin;
            child.layout(childLeft + offsetX,childTop,childLeft + offsetX + width,childTop + height);
            offsetX += lp.rightMargin + width + lp.leftMargin;
        }
        int left = getChildAt(0).getLeft();
        int right = getChildAt(childCount-1).getRight();
        contentWidth = right;
    }

    /**
     * Reused list of children that must be measured again once this view's own size is known.
     */
    public final ArrayList<View> matchParentChildren = new ArrayList<>(1);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // A second pass is only needed when either dimension is not EXACTLY, because only then was
        // this view's final size unknown during the first pass.
        final boolean measureMatchParentChildren =
                MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ||
                        MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        // 再加一个集合用于保存需要二次加工的view
        matchParentChildren.clear();
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        // 先度量所有自己的子view
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // No used width is passed in, so children do not share the width. A child wider
                // than this view sticks out past viewWidth, and that overflow is the scroll range.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final SlideLayoutParams lp = (SlideLayoutParams) child.getLayoutParams();
                // Own size comes from the largest child plus its margins, not from the sum of the
                // row.
                maxWidth = Math.max(maxWidth,child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
                if (measureMatchParentChildren) {
                    if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                        matchParentChildren.add(child);
                    }
                }
            }
        }
        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // Check against our foreground's minimum height and width
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Drawable drawable = getForeground();
            if (drawable != null) {
                maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
                maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
            }
        }

        // resolveSizeAndState fits the size to the spec and carries the children's too-small
        // state; the height bits are shifted into the height position.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        count = matchParentChildren.size();
        // Runs only when more than one child is collected; a single match-parent child keeps its
        // first measurement.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                final View child = matchParentChildren.get(i);
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                final int childWidthMeasureSpec;
                final int childHeightMeasureSpec;
                // A MATCH_PARENT dimension is now given exactly this view's measured size minus
                // margins, clamped at 0.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec =
                            MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - lp.leftMargin - lp.rightMargin),  MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                }
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec =
                            MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin,lp.height);
                }
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // Stored after the remeasure so setOpened and the drag clamp use the final size.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled){
            return super.onTouchEvent(event);
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_MOVE:
                // The first move past the slop starts the drag and asks ancestors not to
                // intercept. lastX is reset here so the slop distance is not applied as a jump.
                if (!dragging && Math.abs(rawX - downX)> touchSlop && Math.abs(rawX-downX) > Math.abs(rawY-downY)){
                    requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    lastX = rawX;
                    return super.onTouchEvent(event);
                }else if(dragging){
                    // dx is positive when the finger moves left, and that scrolls further open.
                    // With a range of 240 and scrollX 230, a dx of 20 would reach 250, so the
                    // scroll is set to exactly 240 instead.
                    int dx = (int) (lastX - rawX);
                    if (getScrollX() + dx < 0){
                        setOpened(false,false);
                        downX = rawX;
                    }else if (getScrollX() + dx > contentWidth -viewWidth){
                        setOpened(true,false);
                        downX = rawX;
                    }else{
                        scrollBy(dx,0);
                    }
                    lastX = rawX;
                    return true;
                }else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging){
                    // With a threshold of 135, a gesture from 900 to 700 gives -200 and opens, one
                    // to 1100 gives +200 and closes, and one to 850 animates back to isOpen.
                    if (rawX -downX < -swipeThreshold){
                        //向左滑，并且超出阈值，打开
                        setOpened(true,true);
                    }else if (rawX-downX > swipeThreshold){
                        setOpened(false,true);
                    }else{
                        setOpened(isOpen,true);
                    }

                    // The event is passed to super as CANCEL so the base handling treats the
                    // finished drag as cancelled rather than as a release.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(event);
                    return true;
                }else{

                    return super.onTouchEvent(event);
                }
            default:
                return super.onTouchEvent(event);
        }

    }

    public static abstract class OnStateChangeListener{


    }

    /**
     * Margin params, so margins declared in XML take part in measure and layout.
     */
    public static class SlideLayoutParams extends MarginLayoutParams{

        public SlideLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public SlideLayoutParams(int width, int height) {
            super(width, height);
        }

        public SlideLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
