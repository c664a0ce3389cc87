/*
 * Lays out a stack of cards and turns a drag on the top card into a swipe. `onLayoutChildren`
 * places up to four items so that adapter position 0 sits on top, full size. Each card behind it
 * is drawn smaller and lower. Only the top card gets `touchListener`. That listener records where
 * the finger went down. Once the finger has moved far enough, it hands the card to
 * `CardItemTouchHelper` as a swipe. The listener shares `swiping` and the initial raw coordinates
 * with the layout code through this instance's fields.
 */
package com.gartevia.show.view.slide;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import card.touch.helper.CardItemTouchHelper;

import java.util.Objects;

public class SlideLayoutManager extends RecyclerView.LayoutManager {
    public RecyclerView recyclerView;
    public CardItemTouchHelper itemTouchHelper;
    /**
     * Set on the first move past the threshold and cleared only on `ACTION_UP` or `ACTION_CANCEL`,
     * so a gesture starts a swipe at most once.
     */
    public boolean swiping;
    /**
     * Screen coordinates of the last `ACTION_DOWN` on the top card. Raw values are used because
     * the card itself moves while it is dragged.
     */
    public float initialRawX;
    public float initialRawY;

    /**
     * Both collaborators are required: a null argument throws `NullPointerException` here rather
     * than later inside the touch listener.
     */
    public SlideLayoutManager(RecyclerView recyclerView, CardItemTouchHelper itemTouchHelper) {
        this.recyclerView = Objects.requireNonNull(recyclerView);
        this.itemTouchHelper = Objects.requireNonNull(itemTouchHelper);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Every pass detaches and scraps all children and then re-adds them. A card that has been
     * swiped away is therefore replaced by a full relayout rather than by shifting the views that
     * remain.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();
        // 布局第一个Item为0，第二个为1，因此需要从后往前布局。
        if (itemCount > 3) {
            // Views are added from back to front, so position 0 is added last and drawn above the
            // others. Only positions 0 to 3 are laid out, even when the adapter holds more items.
            for (int i = 3; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                //让recyclerView帮忙计算这个view的大小
                measureChildWithMargins(view, 0, 0);

                //计算宽高边距。
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                int leftOffset = widthSpace / 2;
                // Cards are centred horizontally but sit one fifth of the way down the free
                // vertical space. For example, a 1000 px tall list with a 600 px card gives a top
                // offset of 80.
                int topOffset = heightSpace / 5;
                layoutDecoratedWithMargins(view, leftOffset, topOffset,
                        leftOffset + getDecoratedMeasuredWidth(view),
                        topOffset + getDecoratedMeasuredHeight(view));
                // The fourth card reuses the scale and offset of position 2, so it lies exactly
                // behind the third card. When the front card leaves, it is already in place to
                // show.
                if (i == 3) {
                    int position = i - 1;
                    float value = 1 - 0.1F * position;
                    view.setScaleX(value);
                    view.setScaleY(value);
                    // The offset is integer arithmetic before it becomes a float. Position 2 with
                    // a 900 px tall card scales to 0.8 and moves down 2*900/18 = 100 px.
                    view.setTranslationY(position * view.getMeasuredHeight() / 18);
                } else if (i > 0) {
                    int position = i;
                    float value = 1 - 0.1F * position;
                    view.setScaleX(value);
                    view.setScaleY(value);
                    view.setTranslationY(position * view.getMeasuredHeight() / 18);
                } else {
                    //最顶上的一个View添加拖动触摸监听
                    view.setOnTouchListener(touchListener);
                }
            }
        } else {
            // With four or fewer items, every item is laid out using the same scale and offset
            // rule. Scale is 1 - 0.1*position, so position 1 is at 0.9 and position 2 at 0.8.
            for (int i = itemCount - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                //让recyclerView帮忙计算这个view的大小
                measureChildWithMargins(view, 0, 0);

                //计算宽高边距。
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                int leftOffset = widthSpace / 2;
                int topOffset = heightSpace / 5;
                layoutDecoratedWithMargins(view, leftOffset, topOffset,
                        leftOffset + getDecoratedMeasuredWidth(view),
                        topOffset + getDecoratedMeasuredHeight(view));

                if (i > 0) {
                    int position = i;
                    float value = 1 - 0.1F * position;
                    view.setScaleX(value);
                    view.setScaleY(value);
                    view.setTranslationY(position * view.getMeasuredHeight() / 18);
                } else {
                    //最顶上的一个View添加拖动触摸监听
                    view.setOnTouchListener(touchListener);
                }
            }
        }
    }

    // 手动判断swipe事件
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Every branch returns false, so the event is never consumed here and the card and
        // `RecyclerView` still receive the whole gesture.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    initialRawX = event.getRawX();
                    initialRawY = event.getRawY();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    float offsetX = event.getRawX() - initialRawX;
                    float offsetY = event.getRawY() - initialRawY;
                    // The threshold is a straight-line distance in raw pixels. A move of (12, 16)
                    // is exactly 20 and does not start a swipe, while (15, 16) is about 21.9 and
                    // does.
                    if (Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2)) > 20) {
                        if (!swiping) {
                            // The flag is set before the checks below. If a check fails, no
                            // further attempt is made, and nothing is logged again, until the
                            // finger is lifted.
                            swiping = true;
                            CardItemTouchHelper helper = itemTouchHelper;
                            if (!helper.callback.hasSwipeFlag(helper.recyclerView, viewHolder)) {
                                Log.e("ItemTouchHelper", "Start swipe has been called but swiping is not enabled");
                                return false;
                            }
                            if (viewHolder.itemView.getParent() != helper.recyclerView) {
                                Log.e("ItemTouchHelper",
                                        "Start swipe has been called with a view holder which is not a child of the RecyclerView controlled by this ItemTouchHelper.");
                                return false;
                            }
                            // Any tracker left from an earlier gesture is recycled before a new
                            // one is obtained, so the helper measures velocity only for this
                            // swipe.
                            VelocityTracker tracker = helper.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                            }
                            helper.velocityTracker = VelocityTracker.obtain();
                            // The helper's accumulated drag offsets start from zero, so the swipe
                            // begins from the card's current position rather than from a previous
                            // gesture.
                            helper.dy = 0.0F;
                            helper.dx = 0.0F;
                            helper.select(viewHolder, ItemTouchHelper.ACTION_STATE_SWIPE);
                            return false;
                        }
                    }
                    return false;

                // 松开手不执行swipe
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the flag so that the next touch on the top card can start a new
                    // swipe.
                    swiping = false;
                    return false;

                default:
                    return false;
            }
        }
    };
}
