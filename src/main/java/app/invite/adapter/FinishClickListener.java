/*
 * Closes the held invite-list activity by calling finish on it whenever the view this listener is
 * set on is tapped.
 */
package app.invite.adapter;

import android.view.View;

import com.gartevia.show.ui.setting.invite.InviteListActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final InviteListActivity activity;

    public FinishClickListener(InviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
