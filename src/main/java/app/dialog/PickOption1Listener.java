package app.dialog;

import com.gartevia.show.view.SquareProgressBar;

import java.util.Objects;

public final class PickOption1Listener implements SquareProgressBar.OnTaskListener {
    public final RankListDialog dialog;

    public PickOption1Listener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        RankListDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
        try {
            RankListDialog.RankListCallback optionCallback = dialog.listener;
            if (optionCallback != null) {
                optionCallback.onSelect(dialog.items.get(0));
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
