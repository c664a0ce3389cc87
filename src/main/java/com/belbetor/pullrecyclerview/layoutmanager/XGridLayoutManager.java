/*
 * Adapts GridLayoutManager to the LoadableLayoutManager contract. Callers can read the first and
 * last visible positions, ask whether the end of the list is in view, and attach a LoadMoreHelper
 * built from a listener and b_3. getLayoutManager hands back this same instance.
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
        // Turns true once the last visible position is at or past listSize - b_3. For example, if
        // b_3 were 2 and listSize 20, it turns true when position 18 is laid out.
        return findLastVisibleItemPosition() >= listSize - b_3;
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
        // Each call replaces the previous g_4. The same b_3 given to the helper here also sets the
        // threshold checked in isLastItemReached.
        g_4 = new LoadMoreHelper(loadMoreListener, b_3);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
