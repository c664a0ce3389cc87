/*
 * Exit handler for the close-live dialog: it dismisses the dialog first, then runs the dialog's
 * CloseLiveListener, and skips that step when no listener is set.
 */
package app.dialog;

import android.view.View;

public final class LiveExitClickListener implements View.OnClickListener {
    public final CloseLiveDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        dialog.dismiss();
        CloseLiveDialog.CloseLiveListener listener = dialog.listener;
        // the live activity finishes
        if (listener != null)
            listener.invoke();

    }

    public LiveExitClickListener(CloseLiveDialog dialog) {
        this.dialog = dialog;
    }
}
