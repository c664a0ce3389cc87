/*
 * Reacts when the featured V2 pager binds an item. If the fragment has items, it hides the empty
 * view, restarts the fragment's timer and schedules a FeaturedV2SetupTask. If the list is null or
 * empty, it shows the empty view instead. The scroll callbacks are left empty.
 */
package app.home.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.ui.home.FeaturedV2Fragment;

import app.widget.pager.RecyclerItemListener;

public class FeaturedV2ItemListener implements RecyclerItemListener {
    public final FeaturedV2Fragment fragment;

    public FeaturedV2ItemListener(FeaturedV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemScrolled(RecyclerView.ViewHolder current, float scroll, int position) {

    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder current, Object item, int position) {
        if (fragment.items != null && fragment.items.isEmpty() == false) {
            fragment.emptyView.setVisibility(View.GONE);
            // The refresh handler is created on the first bind and reused afterward, so repeated
            // binds share one handler.
            if (fragment.refreshHandler == null) {
                fragment.refreshHandler = new Handler();
            }
            // Stopping first means rebinding never leaves two timers running at once.
            fragment.stopTimer();

            fragment.startTimer();
            // The setup task runs 100 ms after the bind rather than at once.
            Runnable setupTask = new FeaturedV2SetupTask(this);
            fragment.refreshHandler.postDelayed(setupTask, 100L);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollIdle() {

    }

}
