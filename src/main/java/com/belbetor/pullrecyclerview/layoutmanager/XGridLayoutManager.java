/*
 * Adapts GridLayoutManager to the LoadableLayoutManager contract. Callers can read the first and
 * last visible positions, ask whether the end of the list is in view, and attach a LoadMoreHelper
 * built from a listener and the span count. getLayoutManager hands back this same instance.
 */
package com.belbetor.pullrecyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pull.recycler.core.LoadMoreHelper;
import pull.recycler.core.LoadMoreListener;
import pull.recycler.core.layout.LoadableLayoutManager;

/**
 * Grid 布局管理器。
 */
public class XGridLayoutManager extends GridLayoutManager implements LoadableLayoutManager {

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isLastItemReached(int listSize) {
        // Turns true once the last visible position is at or past listSize - the span count. For
        // example, with 2 spans and listSize 20, it turns true when position 18 is laid out.
        return findLastVisibleItemPosition() >= listSize - getSpanCount();
    }

    @Override
    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void setLoadMoreHelper(LoadMoreListener loadMoreListener) {
        // Each call replaces the previous span size lookup. The same span count given to the helper
        // here also sets the threshold checked in isLastItemReached.
        setSpanSizeLookup(new LoadMoreHelper(loadMoreListener, getSpanCount()));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
