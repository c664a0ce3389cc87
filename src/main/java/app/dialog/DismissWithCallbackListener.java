package app.dialog;

import android.view.View;

public final class DismissWithCallbackListener implements View.OnClickListener {
    public final FollowDialog dialog;

    public DismissWithCallbackListener(FollowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FollowDialog dialog = this.dialog;
        ActionCallback2 actionCallback2 = dialog.callback5;
        if (actionCallback2 != null) {
            actionCallback2.onConfirm();
        }
        dialog.dismiss();
    }
}
