/*
 * Restarts the recommend list from its first page and shows the refresh indicator, but only once
 * the fragment's recycler view exists.
 */
package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.RecommendFragment;

public final class RecommendRefreshTask implements Runnable {
    public final RecommendFragment fragment;

    public RecommendRefreshTask(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        PullRecyclerView pullRecyclerView = fragment.recyclerView;
        // Without a recycler, pageNum and isLoading are left as they were and nothing refreshes.
        if (pullRecyclerView != null) {
            fragment.pageNum = 1;
            fragment.isLoading = true;
            pullRecyclerView.postRefreshing();
        }
    }
}
