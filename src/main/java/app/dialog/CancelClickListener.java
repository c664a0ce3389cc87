/*
 * Click handler that only dismisses the given LiveRoomDialog, whatever view was tapped.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final LiveRoomDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CancelClickListener(LiveRoomDialog dialog) {
        this.dialog = dialog;
    }
}
