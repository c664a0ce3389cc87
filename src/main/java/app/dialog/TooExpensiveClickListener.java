/*
 * On click, logs a "Recharge_Expensive" Firebase Analytics event with no parameters through the
 * dialog's context, then dismisses the TopFailDialog.
 */
package app.dialog;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TooExpensiveClickListener implements View.OnClickListener {
    public final TopFailDialog dialog;
    public TooExpensiveClickListener(TopFailDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        FirebaseAnalytics.getInstance(dialog.context).logEvent("Recharge_Expensive", null);
        dialog.dismiss();
    }
}
