/*
 * Runnable that hides the chat activity's voice recording view; InputLayoutListener posts it one
 * second after states 4 and 5.
 */
package app.message;

import android.view.View;

public class HideInputRunnable implements Runnable {
    public final InputLayoutListener layoutListener;

    public HideInputRunnable(InputLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void run() {
        layoutListener.activity.voiceRecordingView.setVisibility(View.GONE);
    }
}
