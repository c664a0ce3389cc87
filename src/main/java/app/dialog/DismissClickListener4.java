package app.dialog;

import android.view.View;

public final class DismissClickListener4 implements View.OnClickListener {
    public final UpdateLevelDialog dialog;

    public DismissClickListener4(UpdateLevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
