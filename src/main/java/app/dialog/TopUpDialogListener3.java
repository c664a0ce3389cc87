package app.dialog;

import android.view.View;

public final class TopUpDialogListener3 implements View.OnClickListener {
    public final RankListDialog dialog;

    public TopUpDialogListener3(RankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        try {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelect(dialog.items.get(0));
            }
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
