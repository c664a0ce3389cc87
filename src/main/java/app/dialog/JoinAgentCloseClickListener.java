/*
 * Closes the join-agent dialog on click by first hiding the soft keyboard for its agent input and
 * then dismissing it. The dialog's context must be an Activity, or the cast fails.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinAgentCloseClickListener implements View.OnClickListener {
    public final JoinAgentDialog dialog;

    public JoinAgentCloseClickListener(JoinAgentDialog joinAgentDialog) {
        this.dialog = joinAgentDialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboardForView((Activity) dialog.context, dialog.agentInput);
        dialog.dismiss();
    }
}
