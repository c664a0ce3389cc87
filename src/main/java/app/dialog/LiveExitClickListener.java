package app.dialog;

import android.view.View;

import android.app.Activity;

public final class LiveExitClickListener implements View.OnClickListener {
    public final CloseLiveDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        dialog.dismiss();
        CloseLiveDialog.CloseLiveListener listener = dialog.listener;
        // the live activity leaves the room and finishes
        if (listener != null)
            ((Activity) dialog.context).finish();

    }

    public LiveExitClickListener(CloseLiveDialog dialog) {
        this.dialog = dialog;
    }
}
