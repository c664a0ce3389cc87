/*
 * Starts the start screen's network initialisation through its presenter when the attached view is
 * clicked.
 */
package app.login;

import android.view.View;

import com.gartevia.show.ui.login.StartActivity;

public final class StartClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.presenter.initNetWork(activity);
    }
}
