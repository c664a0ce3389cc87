/*
 * Runnable that sets the live activity's lucky layout to GONE, which also frees its space in the
 * layout.
 */
package app.girl;

import android.view.View;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public final class HideViewRunnable implements Runnable {
    public final LiveIngVideoActivity activity;

    public HideViewRunnable(LiveIngVideoActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        activity.luckyLayout.setVisibility(View.GONE);
    }
}
