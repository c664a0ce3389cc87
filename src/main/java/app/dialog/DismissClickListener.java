/*
 * Click handler that only dismisses the given TopFailDialog, whatever view was tapped.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TopFailDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(TopFailDialog dialog) {
        this.dialog = dialog;
    }
}
