package app.dialog;

import android.view.View;

import com.gartevia.show.ui.girl.LiveIngVideoActivity.CloseListener;

public final class LiveExitClickListener implements View.OnClickListener {
    public final CloseLiveDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        dialog.dismiss();
        CloseLiveDialog.CloseLiveListener listener = dialog.listener;
        // the live activity leaves the room and finishes
        if (listener != null)
            ((CloseListener) listener).invoke();

    }

    public LiveExitClickListener(CloseLiveDialog dialog) {
        this.dialog = dialog;
    }
}
