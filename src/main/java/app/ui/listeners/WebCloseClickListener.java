/*
 * Close-button handler for the web screen that simply finishes the activity it was given.
 */
package app.ui.listeners;

import android.view.View;

import com.gartevia.show.ui.WebActivity;

public final class WebCloseClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebCloseClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
