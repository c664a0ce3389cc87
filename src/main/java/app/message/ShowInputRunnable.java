/*
 * Runnable that makes the chat activity's voice recording view visible; InputLayoutListener posts
 * it when the input state becomes 1.
 */
package app.message;

import android.view.View;

public class ShowInputRunnable implements Runnable {
    public final InputLayoutListener layoutListener;

    public ShowInputRunnable(InputLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void run() {
        layoutListener.activity.voiceRecordingView.setVisibility(View.VISIBLE);
    }
}
