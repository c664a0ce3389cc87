/*
 * Click handler that closes a SendCallNoGoldActivity after dropping every runnable and message
 * still queued on that activity's handler.
 */
package app.zego;

import android.view.View;

import com.gartevia.show.ui.agora.SendCallNoGoldActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final SendCallNoGoldActivity activity;

    public CloseClickListener(SendCallNoGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passing null removes all pending callbacks and messages, so nothing queued there runs
        // after the activity finishes.
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.finish();
    }
}
