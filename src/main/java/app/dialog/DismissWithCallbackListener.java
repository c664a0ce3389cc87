/*
 * Click handler for a follow dialog. It fires the confirm callback if one is set, and then always
 * dismisses the dialog, so the callback runs first.
 */
package app.dialog;

import android.view.View;

public final class DismissWithCallbackListener implements View.OnClickListener {
    public final FollowDialog dialog;

    public DismissWithCallbackListener(FollowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmCancelCallback callback = dialog.confirmCancelCallback;
        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
}
