/*
 * Dismisses the ConfirmDialog it was built with whenever the attached view is clicked.
 */
package app.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CloseClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
