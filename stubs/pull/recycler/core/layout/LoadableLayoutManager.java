/*
 * Stand-in for part of the PullRecyclerView library (not served): a layout manager that tells
 * PullRecyclerView when the end of the list is in view, so that it can load more.
 */
package pull.recycler.core.layout;

import androidx.recyclerview.widget.RecyclerView;

import pull.recycler.core.LoadMoreListener;

public interface LoadableLayoutManager {

    boolean isLastItemReached(int listSize);

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    void setLoadMoreHelper(LoadMoreListener loadMoreListener);

    RecyclerView.LayoutManager getLayoutManager();
}
