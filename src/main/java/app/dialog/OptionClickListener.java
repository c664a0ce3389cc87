/*
 * Admin option handler. It calls the AdminOptionsDialog's sendAdminAction with 3 and the dialog's
 * current userId, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {

    public final AdminOptionsDialog dialog;

    @Override
    public final void onClick(View it) {
        int elatime = 3;
        dialog.sendAdminAction(elatime,dialog.userId);
        dialog.dismiss();
    }

    public OptionClickListener(AdminOptionsDialog dialog) {
        this.dialog = dialog;
    }


}
