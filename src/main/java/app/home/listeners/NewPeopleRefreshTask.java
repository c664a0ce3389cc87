/*
 * Restarts the new-user list from its first page and shows the pull-to-refresh indicator, but only
 * once the fragment's pull recycler exists.
 */
package app.home.listeners;

import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.gartevia.show.ui.home.NewPeopleFragment;

public final class NewPeopleRefreshTask implements Runnable {
    public final NewPeopleFragment fragment;

    public NewPeopleRefreshTask(NewPeopleFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        PullRecyclerView pullRecyclerView = fragment.pullRecycler;
        // A null recycler leaves pageNum and loading unchanged, so nothing is reset before the
        // view exists.
        if (pullRecyclerView != null) {
            fragment.pageNum = 1;
            fragment.loading = true;
            pullRecyclerView.postRefreshing();
        }
    }
}
