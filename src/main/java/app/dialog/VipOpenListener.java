/*
 * Click handler that starts VIPActivity from the RechargeDialog's context2 without dismissing the
 * dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.vip.VIPActivity;

public final class VipOpenListener implements View.OnClickListener {
    public final RechargeDialog dialog;

    public VipOpenListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RechargeDialog dialog = this.dialog;
        // No FLAG_ACTIVITY_NEW_TASK is added, so context2 has to be an Activity context for
        // startActivity to work.
        Intent intent = new Intent(dialog.context2, VIPActivity.class);
        dialog.context2.startActivity(intent);
    }
}
