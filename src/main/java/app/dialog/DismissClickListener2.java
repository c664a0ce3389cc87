package app.dialog;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PullBlackDialog dialog;
    public DismissClickListener2(PullBlackDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
