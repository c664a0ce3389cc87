/*
 * Close-button handler: hides the soft keyboard for the dialog's agentInput field, then dismisses
 * the join dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinUnionCloseClickListener implements View.OnClickListener {
    public final JoinUnionDialog dialog;
    public JoinUnionCloseClickListener(JoinUnionDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        // The cast throws ClassCastException if the dialog's context isn't an Activity.
        AppUtils.hideKeyboardForView((Activity)dialog.context, dialog.agentInput);
        dialog.dismiss();
    }
}
