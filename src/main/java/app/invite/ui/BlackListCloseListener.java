/*
 * Click listener that closes the black list screen by finishing its activity, whichever view was
 * clicked.
 */
package app.invite.ui;

import android.view.View;

import com.gartevia.show.ui.setting.BlackListActivity;

public final class BlackListCloseListener implements View.OnClickListener {
    public final BlackListActivity activity;

    public BlackListCloseListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
