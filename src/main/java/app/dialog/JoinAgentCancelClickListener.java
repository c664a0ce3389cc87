/*
 * Cancel handler for JoinAgentDialog: it hides the soft keyboard for the agent input, then
 * dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinAgentCancelClickListener implements View.OnClickListener {
    public final JoinAgentDialog dialog;
    public JoinAgentCancelClickListener(JoinAgentDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // The cast requires the dialog's context to be an Activity; any other context throws
        // ClassCastException.
        AppUtils.hideKeyboardForView((Activity) dialog.context, dialog.agentInput);
        dialog.dismiss();
    }
}
