/*
 * Closes its AdminOptionsDialog and sends nothing; the dialog binds it to the cancelUpdate view.
 */
package app.dialog;

import android.view.View;

public final class DismissAdminDialogClick implements View.OnClickListener {
    public final AdminOptionsDialog owner;

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }

    public DismissAdminDialogClick(AdminOptionsDialog owner) {
        this.owner = owner;
    }
}
