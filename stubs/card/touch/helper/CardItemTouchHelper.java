/*
 * Stand-in for the slide-card library's CardItemTouchHelper (card.touch.helper, not served): AndroidX's
 * ItemTouchHelper for a card stack, with what the card layout manager reaches for when a drag on the
 * top card becomes a swipe: the callback (hasSwipeFlag), the RecyclerView it is attached to, the
 * velocity tracker and drag offsets it resets, and select(holder, ACTION_STATE_SWIPE), which starts
 * the swipe through ItemTouchHelper.startSwipe.
 */
package card.touch.helper;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardItemTouchHelper extends ItemTouchHelper {
    public final Callback callback;
    public RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public float dx;
    public float dy;

    /** The card callback: whether a card may be swiped. */
    public abstract static class Callback extends ItemTouchHelper.Callback {

        public boolean hasSwipeFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = convertToAbsoluteDirection(getMovementFlags(recyclerView, viewHolder),
                    recyclerView.getLayoutDirection());
            return (flags & 0xFF00) != 0;
        }
    }

    public CardItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Starts the swipe of this card when the state is ACTION_STATE_SWIPE. */
    public void select(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ACTION_STATE_SWIPE) {
            startSwipe(viewHolder);
        }
    }
}
