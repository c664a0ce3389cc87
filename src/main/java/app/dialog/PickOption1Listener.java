package app.dialog;

import com.gartevia.show.view.SquareProgressBar;

import java.util.Objects;

public final class PickOption1Listener implements SquareProgressBar.OnTaskListener {
    public final OptionDialog dialog;

    public PickOption1Listener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        OptionDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
        try {
            OptionDialog.OptionCallback optionCallback = dialog.callback;
            if (optionCallback != null) {
                optionCallback.onSelect(dialog.options.get(0));
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
