/*
 * Cancel handler for FollowDialog. It calls cancel on the dialog's confirmCancelCallback when it is set, then
 * always dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class FollowCancelClickListener implements View.OnClickListener {
    public FollowCancelClickListener(FollowDialog followDialog) {
        this.dialog = followDialog;
    }

    public final FollowDialog dialog;

    @Override
    public final void onClick(View v) {
        if (dialog.confirmCancelCallback != null) {
            dialog.confirmCancelCallback.cancel();
        }
        dialog.dismiss();
    }


}
