package app.widget.pager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slide-card events of the featured cards (SlideCardAdapter.setOnSlideListener).
 */
public interface RecyclerItemListener {
    void onItemScrolled(RecyclerView.ViewHolder current, float scroll, int position);

    void onItemBound(RecyclerView.ViewHolder current, Object item, int position);

    void onScrollIdle();
}
