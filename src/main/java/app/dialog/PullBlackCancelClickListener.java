/*
 * Click handler that only dismisses the PullBlackDialog it was built with and ignores the clicked
 * view.
 */
package app.dialog;

import android.view.View;

public final class PullBlackCancelClickListener implements View.OnClickListener {
    public final PullBlackDialog dialog;
    public PullBlackCancelClickListener(PullBlackDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
