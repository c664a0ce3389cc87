/*
 * Pauses the recommend page's refresh timer while its list scrolls and restarts it when scrolling
 * stops.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.ui.home.RecommendFragment;

public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final RecommendFragment fragment;

    public RecommendScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //不滚动时，开启定时器
        if (newState == 0) {
            fragment.cancelRefreshTimer();
            fragment.startRefreshTimer();
        } else {
            fragment.cancelRefreshTimer();
        }
    }
}
