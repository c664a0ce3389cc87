package app.dialog;

import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CloseDialogListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onCancel();
        }
        this.dialog.dismiss();
    }
}
