/*
 * Progress-bar completion handler: hands the dialog's item at index 1 to its listener, if one is
 * set, then dismisses the dialog.
 */
package app.dialog;

import com.gartevia.show.view.SquareProgressBar;

public final class CenterRoomCompleteListener implements SquareProgressBar.OnTaskListener {
    public final RankListDialog dialog;

    public CenterRoomCompleteListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        // Any exception is swallowed, so if get(1) throws, the dismiss is skipped too.
        try {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelect(dialog.items.get(1));
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
