/*
 * Cancel-button handler: hides the soft keyboard for the dialog's agentInput field, then dismisses
 * the join dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

public final class JoinUnionCancelClickListener implements View.OnClickListener {
    public final JoinUnionDialog dialog;
    public JoinUnionCancelClickListener(JoinUnionDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        // The cast requires the dialog's context to be an Activity.
        AppUtils.hideKeyboardForView((Activity)dialog.context, dialog.agentInput);
        dialog.dismiss();
    }
}
