/*
 * Tapping passes the third entry of the rank list dialog's items to its callback when one is
 * registered, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public final class RightRoomClickListener implements View.OnClickListener {
    public final RankListDialog dialog;

    public RightRoomClickListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        // With fewer than three items this throws; the catch swallows it, so the dialog stays
        // open.
        try {
            RankListDialog.RankListCallback optionCallback = dialog.listener;
            if (optionCallback != null) {
                optionCallback.onSelect(dialog.items.get(2));
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
