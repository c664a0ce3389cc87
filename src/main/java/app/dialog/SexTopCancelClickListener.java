/*
 * Dismisses the SexTopDialog given to the constructor whenever the cancel view is clicked.
 */
package app.dialog;

import android.view.View;

public final class SexTopCancelClickListener implements View.OnClickListener {
    public final SexTopDialog dialog;

    public SexTopCancelClickListener(SexTopDialog sexTopDialog) {
        this.dialog = sexTopDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
