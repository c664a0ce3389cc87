/*
 * Passes the dialog's current score to its resultListener when the button is tapped.
 */
package app.dialog;

import android.view.View;

public class ManagerActionListener implements View.OnClickListener {
    public final EvaluateDialog dialog;

    public ManagerActionListener(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (dialog.resultListener != null) {
            dialog.resultListener.onScoreSelected(dialog.score);
        }
    }
}
