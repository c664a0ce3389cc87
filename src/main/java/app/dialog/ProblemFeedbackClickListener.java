/*
 * On click, closes the TopFailDialog, logs a "Recharge_Problem" Firebase Analytics event with no
 * parameters, and opens FeedbackActivity. The dialog's context is still used to start the activity
 * after the dismiss call.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.ui.setting.set.FeedbackActivity;

public final class ProblemFeedbackClickListener implements View.OnClickListener {
    public final TopFailDialog dialog;
    public ProblemFeedbackClickListener(TopFailDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // 问题反馈
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, FeedbackActivity.class);
        FirebaseAnalytics.getInstance(dialog.context).logEvent("Recharge_Problem", null);
        dialog.context.startActivity(intent);
    }
}
