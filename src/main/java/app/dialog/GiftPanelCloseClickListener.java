/*
 * Dismisses the gift panel dialog given to the constructor whenever the attached view is clicked.
 */
package app.dialog;

import android.view.View;

public final class GiftPanelCloseClickListener implements View.OnClickListener {
    public final GiftPanelDialog dialog;

    public GiftPanelCloseClickListener(GiftPanelDialog giftPanelDialog) {
        this.dialog = giftPanelDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
