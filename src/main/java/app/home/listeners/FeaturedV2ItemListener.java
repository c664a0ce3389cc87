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
    public void onItemScrolled(RecyclerView.c0 current, float scroll, int position) {

    }

    @Override
    public void onItemBound(RecyclerView.c0 current, Object item, int position) {
        if (fragment.roomList != null && fragment.roomList.isEmpty() == false) {
            fragment.emptyLayout.setVisibility(View.GONE);
            if (fragment.handler == null) {
                fragment.handler = new Handler();
            }
            fragment.stopTimer();

            fragment.startTimer();
            Runnable setupTask = new FeaturedV2SetupTask(this);
            fragment.handler.postDelayed(setupTask, 100L);
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollIdle() {

    }

}
