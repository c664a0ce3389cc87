package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.RecommendFragment;

public final class RecommendRefreshTask implements Runnable {
    public final RecommendFragment.RefreshListener holder;

    public RecommendRefreshTask(RecommendFragment.RefreshListener refreshListener) {
        this.holder = refreshListener;
    }

    public final void run() {
        RecommendFragment recommendFragment = this.holder.fragment;
        PullRecyclerView pullRecyclerView = recommendFragment.pullRecyclerView;
        if (pullRecyclerView != null) {
            recommendFragment.page = 1;
            recommendFragment.needRefresh = true;
            pullRecyclerView.a();
        }
    }
}
