/*
 * Progress-bar completion handler: hands the dialog's item at index 2 to its listener, if one is
 * set, then dismisses the dialog.
 */
package app.dialog;

import com.gartevia.show.view.SquareProgressBar;

public final class RightRoomCompleteListener implements SquareProgressBar.OnTaskListener {
    public final RankListDialog dialog;
    public RightRoomCompleteListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        // Any exception is swallowed, so a list with fewer than three items throws at get(2) and
        // the dialog is not dismissed.
        try {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelect(dialog.items.get(2));
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
