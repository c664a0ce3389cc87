/*
 * On click, passes the second entry of the rank list dialog's items to its callback, if one is
 * set, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public final class CenterRoomClickListener implements View.OnClickListener {
    public final RankListDialog dialog;

    public CenterRoomClickListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        // Any exception, such as items holding fewer than two entries, is swallowed, and the
        // dialog stays open because dismiss is skipped.
        try {
            RankListDialog.RankListCallback optionCallback = dialog.listener;
            if (optionCallback != null) {
                optionCallback.onSelect(dialog.items.get(1));
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
