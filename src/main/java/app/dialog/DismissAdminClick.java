/*
 * Mute button handler. It sends action 4 when muteStatus is 1 and action 2 otherwise, then closes
 * the dialog without waiting for the reply.
 */
package app.dialog;

import android.view.View;

public final class DismissAdminClick implements View.OnClickListener {
    public final AdminOptionsDialog owner;

    @Override
    public final void onClick(View view) {
        if (owner.muteStatus == 1) {
            owner.sendAdminAction(4, owner.userId);
        } else {
            owner.sendAdminAction(2, owner.userId);
        }

        owner.dismiss();

    }

    public DismissAdminClick(AdminOptionsDialog owner) {
        this.owner = owner;
    }
}
