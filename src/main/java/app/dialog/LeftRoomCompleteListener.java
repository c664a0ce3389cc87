/*
 * When the square progress bar reports its task complete, the first entry of the rank list
 * dialog's items goes to its callback, if one is set, and the dialog is dismissed.
 */
package app.dialog;

import com.gartevia.show.view.SquareProgressBar;

import java.util.Objects;

public final class LeftRoomCompleteListener implements SquareProgressBar.OnTaskListener {
    public final RankListDialog dialog;

    public LeftRoomCompleteListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        Objects.requireNonNull(dialog);
        // An empty items list throws inside the try; the exception is dropped and dismiss does not
        // run.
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
