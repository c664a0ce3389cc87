/*
 * Click listener that closes the held payment activity by calling finish() on it, whichever view
 * was clicked.
 */
package app.billing;

import android.view.View;

import com.gartevia.show.pay.XYKPayActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final XYKPayActivity activity;

    public CloseClickListener(XYKPayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
