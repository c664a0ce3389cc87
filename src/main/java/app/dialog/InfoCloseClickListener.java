/*
 * Close handler that dismisses the InfoDialog given to its constructor and does nothing else.
 */
package app.dialog;

import android.view.View;

public final class InfoCloseClickListener implements View.OnClickListener {
    public InfoCloseClickListener(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    public final InfoDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
