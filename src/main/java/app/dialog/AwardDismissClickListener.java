/*
 * Click handler that closes the AwardDialog given to its constructor. Closing it is the only thing
 * it does.
 */
package app.dialog;

import android.view.View;

/**
 * 关闭奖励弹窗
 */
public final class AwardDismissClickListener implements View.OnClickListener {
    public final AwardDialog dialog;
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public AwardDismissClickListener(AwardDialog dialog) {
        this.dialog = dialog;
    }
}
