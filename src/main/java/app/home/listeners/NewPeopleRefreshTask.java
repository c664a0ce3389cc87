package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.NewPeopleFragment;

public final class NewPeopleRefreshTask implements Runnable {
    public final NewPeopleFragment.RefreshListener holder;

    public NewPeopleRefreshTask(NewPeopleFragment.RefreshListener refreshListener) {
        this.holder = refreshListener;
    }

    public final void run() {
        NewPeopleFragment newPeopleFragment = this.holder.fragment;
        PullRecyclerView pullRecyclerView = newPeopleFragment.pullRecyclerView;
        if (pullRecyclerView != null) {
            newPeopleFragment.page = 1;
            newPeopleFragment.needRefresh = true;
            pullRecyclerView.a();
        }
    }
}
