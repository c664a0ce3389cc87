/*
 * Runnable that hides the chat activity's voice recording view; InputLayoutListener posts it with
 * a 500 ms delay for state 2.
 */
package app.message;

import android.view.View;

public class HideInputDelayedRunnable implements Runnable {
    public final InputLayoutListener layoutListener;

    public HideInputDelayedRunnable(InputLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void run() {
        layoutListener.activity.voiceRecordingView.setVisibility(View.GONE);
    }
}
