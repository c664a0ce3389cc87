package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.NewPeopleFragment;

public final class NewPeopleRefreshTask implements Runnable {
    public final NewPeopleFragment fragment;

    public NewPeopleRefreshTask(NewPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        NewPeopleFragment newPeopleFragment = this.fragment;
        PullRecyclerView pullRecyclerView = newPeopleFragment.pullRecycler;
        if (pullRecyclerView != null) {
            newPeopleFragment.pageNum = 1;
            newPeopleFragment.loading = true;
            pullRecyclerView.postRefreshing();
        }
    }
}
