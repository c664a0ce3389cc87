/*
 * Logs the Recharge_WrongClick analytics event with the fail dialog's context, then dismisses that
 * dialog, so the event is recorded while the dialog is still up.
 */
package app.dialog;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RechargeWrongClickListener implements View.OnClickListener {
    public final TopFailDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        FirebaseAnalytics.getInstance(dialog.context).logEvent("Recharge_WrongClick", null);
        dialog.dismiss();
    }

    public RechargeWrongClickListener(TopFailDialog dialog) {
        this.dialog = dialog;
    }
}
