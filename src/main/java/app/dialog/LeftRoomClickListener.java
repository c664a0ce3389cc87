/*
 * Click handler that hands the dialog's item at index 0 to its listener, if one is set, then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class LeftRoomClickListener implements View.OnClickListener {
    public final RankListDialog dialog;

    public LeftRoomClickListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Exceptions are swallowed, so a failing get(0) also skips the dismiss.
        try {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelect(dialog.items.get(0));
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
