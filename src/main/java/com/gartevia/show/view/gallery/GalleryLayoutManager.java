/*
 * Carousel layout for a RecyclerView: a linear layout whose scrolling snaps an item to the centre;
 * when scrolling settles, the centred item is reported to the OnItemSelectedListener.
 */
package com.gartevia.show.view.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public OnItemSelectedListener onItemSelectedListener;
    public int selectedPosition = -1;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void attach(RecyclerView recyclerView, int position) {
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (snapView != null) {
                        select(rv, snapView, getPosition(snapView));
                    }
                }
            }
        });
        selectedPosition = position;
        scrollToPosition(position);
    }

    public void select(RecyclerView recyclerView, View item, int position) {
        if (position == selectedPosition) return;
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, item, position);
        }
    }
}
