package app.dialog;

import android.view.View;

public final class SexTopCancelClickListener implements View.OnClickListener {
    public final SexTopDialog arg$1;

    public SexTopCancelClickListener(SexTopDialog sexTopDialog) {
        this.arg$1 = sexTopDialog;
    }

    @Override
    public final void onClick(View view) {
        this.arg$1.dismiss();
    }
}
