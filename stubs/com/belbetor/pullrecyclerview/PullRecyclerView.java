/*
 * Stand-in for the PullRecyclerView library's view (not served): a RecyclerView inside a
 * SwipeRefreshLayout. Pulling down (or postRefreshing) calls the listener's onPullRefresh; scrolling to
 * the end of the list, while loading more is enabled, calls its onLoadMore once until finishLoadMore.
 */
package com.belbetor.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pull.recycler.core.LoadMoreListener;
import pull.recycler.core.layout.LoadableLayoutManager;
import widget.pull.BaseRecyclerAdapter;

public class PullRecyclerView extends FrameLayout implements LoadMoreListener {
    /** Whether reaching the end of the list asks the listener for more. */
    public boolean loadMoreEnabled = true;
    public BaseRecyclerAdapter wrapAdapter;

    public final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private OnRecyclerRefreshListener listener;
    private View emptyView;
    private boolean refreshing;
    private boolean loadingMore;

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public RecyclerView getRecycler() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapAdapter = adapter instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) adapter : null;
        if (wrapAdapter != null && emptyView != null) {
            wrapAdapter.listEmptyView = emptyView;
        }
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LoadableLayoutManager) {
            ((LoadableLayoutManager) layoutManager).setLoadMoreHelper(this);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows this layout in the list while it is empty. */
    public void setEmptyView(int layoutResId) {
        emptyView = LayoutInflater.from(getContext()).inflate(layoutResId, recyclerView, false);
        if (wrapAdapter != null) {
            wrapAdapter.listEmptyView = emptyView;
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /** Shows the refresh indicator and refreshes, as a pull would. */
    public void postRefreshing() {
        post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            refresh();
        });
    }

    public void finishRefresh() {
        refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean isFullRow(int position) {
        return position == 0 && wrapAdapter != null && wrapAdapter.rowView() != null;
    }

    private void refresh() {
        refreshing = true;
        loadingMore = false;
        if (listener != null) {
            listener.onPullRefresh();
        }
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!loadMoreEnabled || refreshing || loadingMore || listener == null || adapter == null
                || (wrapAdapter != null && wrapAdapter.isEmptyViewShown())) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int count = adapter.getItemCount();
        boolean atEnd;
        if (lm instanceof LoadableLayoutManager) {
            atEnd = ((LoadableLayoutManager) lm).isLastItemReached(count);
        } else if (lm instanceof LinearLayoutManager) {
            atEnd = ((LinearLayoutManager) lm).findLastVisibleItemPosition() == count - 1;
        } else {
            atEnd = false;
        }
        if (atEnd && count > 0) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
