package app.dialog;

import android.view.View;

public final class OptionCancelListener implements View.OnClickListener {
    public final OptionDialog dialog;

    public OptionCancelListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OptionDialog dialog = this.dialog;
        OptionDialog.OptionCallback optionCallback = dialog.callback;
        if (optionCallback != null) {
            optionCallback.onCancel();
        }
        dialog.dismiss();
    }
}
