/*
 * Click handler for a ConfirmDialog's reject button: it dismisses the dialog first, then calls
 * onCancel on the dialog's listener only if one is set.
 */
package app.dialog;

import android.view.View;

public class RejectClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public RejectClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.listener)
            dialog.listener.onCancel();
    }
}
