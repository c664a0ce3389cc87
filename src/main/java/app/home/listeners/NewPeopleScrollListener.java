/*
 * Pauses the new-user list's refresh timer while the list moves. Any scroll cancels the timer, and
 * returning to idle restarts it.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.ui.home.NewPeopleFragment;

public class NewPeopleScrollListener extends RecyclerView.OnScrollListener {
    public final NewPeopleFragment fragment;

    public NewPeopleScrollListener(NewPeopleFragment newPeopleFragment) {
        this.fragment = newPeopleFragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The timer is cancelled before rescheduling so
        // only one refresh timer is ever pending.
        if (i == 0) {
            this.fragment.cancelRefreshTimer();
            this.fragment.scheduleRefreshTimer();
            return;
        }
        this.fragment.cancelRefreshTimer();
    }
}
