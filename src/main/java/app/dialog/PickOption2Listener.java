package app.dialog;

import android.view.View;

import java.util.Objects;

public final class PickOption2Listener implements View.OnClickListener {
    public final OptionDialog dialog;

    public PickOption2Listener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OptionDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
        try {
            OptionDialog.OptionCallback optionCallback = dialog.callback;
            if (optionCallback != null) {
                optionCallback.onSelect(dialog.options.get(1));
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
