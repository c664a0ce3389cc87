/*
 * The layout of the featured video list (VideoPlayRecyclerView): one full-height page at a time,
 * snapped; when a page settles, the adapter given to setOnPageChangeListener is told its position
 * (LoadMoreBaseAdapter.onLoadMoreClick), so it can load more at the last page.
 */
package com.gartevia.show.view.videorecycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadMoreBaseAdapter;

public class PagerLayoutManager extends LinearLayoutManager {

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public LoadMoreBaseAdapter onPageChangeListener;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangeListener(LoadMoreBaseAdapter listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onPageChangeListener != null) {
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                onPageChangeListener.onLoadMoreClick(getPosition(page), page);
            }
        }
    }

}
