/*
 * Stand-in for part of the PullRecyclerView library (not served): the grid's span lookup, giving a
 * row-wide item all spanCount spans and every other item one.
 */
package pull.recycler.core;

import androidx.recyclerview.widget.GridLayoutManager;

public class LoadMoreHelper extends GridLayoutManager.SpanSizeLookup {
    private final LoadMoreListener listener;
    private final int spanCount;

    public LoadMoreHelper(LoadMoreListener listener, int spanCount) {
        this.listener = listener;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return listener != null && listener.isFullRow(position) ? spanCount : 1;
    }
}
