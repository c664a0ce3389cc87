/*
 * Confirms through the dialog's listener if there is one, saves the current cancelable flag, then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.util.SpUtil;

public final class GiftDialogSaveListener implements  View.OnClickListener {
    public final GiftDialog dialog;

    @Override
    public final void onClick(View view) {
        GiftDialog.GiftDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // The saved value is whatever CheckToggleListener last set, read after the listener has
        // run.
        SpUtil.putValue("SAVE_MESSAGE_SENG_GIFT_DIALOG", dialog.cancelable);
        dialog.dismiss();
    }

    public GiftDialogSaveListener(GiftDialog dialog) {
        this.dialog = dialog;
    }
}
