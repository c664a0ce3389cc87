/*
 * Click handler that closes the wait-list activity by calling finish on it, whichever view was
 * clicked.
 */
package app.girl;

import android.view.View;

import com.gartevia.show.ui.girl.LiveWaitListActivity;

public final class FinishClick implements View.OnClickListener {
    public final LiveWaitListActivity activity;

    public FinishClick(LiveWaitListActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
