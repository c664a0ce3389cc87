/*
 * Reacts when the featured pager binds an item. With rooms available, it hides the empty layout,
 * restarts the fragment's timer and posts a FeaturedSetupTask 100 ms later. With no rooms, it
 * shows the empty layout. The scroll and idle callbacks do nothing.
 */
package app.home.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.ui.home.FeaturedFragment;

import app.widget.pager.RecyclerItemListener;

public class FeaturedItemListener implements RecyclerItemListener {
    public final FeaturedFragment fragment;

    public FeaturedItemListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemScrolled(RecyclerView.ViewHolder current, float scroll, int position) {

    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder current, Object item, int position) {
        if (fragment.roomList != null && !fragment.roomList.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.GONE);
            // The handler is created on the first bind and then reused, so it stays tied to the
            // looper of the thread that first bound an item.
            if (fragment.handler == null) {
                fragment.handler = new Handler();
            }

            // Stopping before starting keeps a single timer when items are bound again and again.
            fragment.stopTimer();
            fragment.startTimer();

            fragment.handler.postDelayed(new FeaturedSetupTask(this), 100L);
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollIdle() {

    }

}
