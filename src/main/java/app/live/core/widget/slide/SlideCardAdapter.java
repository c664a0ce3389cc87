package app.live.core.widget.slide;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.widget.pager.RecyclerItemListener;
import card.touch.helper.CardItemTouchHelper;

/**
 * Swipe callback of the featured card stack (SlideLayoutManager): the top card (position 0) is swiped
 * left or right off the stack; its item leaves the list and the listener hears of the drag and the swipe.
 */
public class SlideCardAdapter<T> extends CardItemTouchHelper.Callback {
    public final RecyclerView.Adapter adapter;
    public final List<T> dataList;
    public RecyclerItemListener listener;

    public SlideCardAdapter(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSlideListener(RecyclerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        T item = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemBound(viewHolder, item, direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (listener != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder))));
            listener.onItemScrolled(viewHolder, ratio, viewHolder.getLayoutPosition());
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (listener != null) {
            listener.onScrollIdle();
        }
    }
}
