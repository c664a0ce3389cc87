package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.RecommendFragment;

public final class RecommendRefreshTask implements Runnable {
    public final RecommendFragment fragment;

    public RecommendRefreshTask(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        RecommendFragment recommendFragment = this.fragment;
        PullRecyclerView pullRecyclerView = recommendFragment.recyclerView;
        if (pullRecyclerView != null) {
            recommendFragment.pageNum = 1;
            recommendFragment.isLoading = true;
            pullRecyclerView.postRefreshing();
        }
    }
}
