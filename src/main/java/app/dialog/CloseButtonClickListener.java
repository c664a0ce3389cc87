/*
 * Close handler for TopSuccessDialog. Dismissing the dialog is its only action on click.
 */
package app.dialog;

import android.view.View;

/**
 * 关闭奖励弹窗
 */
public final class CloseButtonClickListener implements View.OnClickListener {

    public final TopSuccessDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public CloseButtonClickListener(TopSuccessDialog dialog) {
        this.dialog = dialog;
    }
}
