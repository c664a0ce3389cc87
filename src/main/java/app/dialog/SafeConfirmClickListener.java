/*
 * On confirm, dismisses the dialog first and then runs its pendingAction's onConfirm if one is
 * set. This listener never calls cancel.
 */
package app.dialog;

import android.view.View;

public final class SafeConfirmClickListener implements View.OnClickListener {
    public final SafeDialog dialog;

    public SafeConfirmClickListener(SafeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.pendingAction)
            dialog.pendingAction.onConfirm();
    }
}
