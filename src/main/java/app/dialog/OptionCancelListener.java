/*
 * Close handler for the rank list dialog. It calls the dialog's onClose callback when one is set,
 * then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class OptionCancelListener implements View.OnClickListener {
    public final RankListDialog dialog;

    public OptionCancelListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RankListDialog.RankListCallback optionCallback = dialog.listener;
        if (optionCallback != null) {
            optionCallback.onClose();
        }
        dialog.dismiss();
    }
}
