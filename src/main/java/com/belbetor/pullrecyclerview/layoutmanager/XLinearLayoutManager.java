/*
 * Adapts LinearLayoutManager to the LoadableLayoutManager contract by forwarding visible-position
 * queries to the parent class and returning itself as the RecyclerView layout manager. Unlike the
 * grid variant, it builds and keeps no load-more helper, so its end-of-list signal comes only from
 * isLastItemReached.
 */
package com.belbetor.pullrecyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pull.recycler.core.LoadMoreListener;
import pull.recycler.core.layout.LoadableLayoutManager;

/**
 * Linear 布局管理器。
 */
public class XLinearLayoutManager extends LinearLayoutManager implements LoadableLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public XLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isLastItemReached(int listSize) {
        // True only when the final item itself is the last visible one; for example, listSize 20
        // needs position 19 in view. With an empty list, listSize - 1 is -1, the same value
        // RecyclerView gives when nothing is laid out, so this returns true.
        return findLastVisibleItemPosition() == listSize - 1;
    }

    @Override
    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    /**
     * The listener passed in is discarded and never stored by this class.
     */
    @Override
    public void setLoadMoreHelper(LoadMoreListener loadMoreListener) {
        // nothing to do
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
