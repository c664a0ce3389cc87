package app.dialog;

import android.view.View;

public final class UpdateLevelCloseClickListener implements View.OnClickListener {
    public final UpdateLevelDialog dialog;

    public UpdateLevelCloseClickListener(UpdateLevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
