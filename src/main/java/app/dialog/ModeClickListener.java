/*
 * Click handler that asks its GiftPanelDialog to send a gift, always passing the fixed argument 10
 * to sendGift.
 */
package app.dialog;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final GiftPanelDialog dialog;

    public ModeClickListener(GiftPanelDialog giftPanelDialog) {
        this.dialog = giftPanelDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.sendGift(10);
    }
}
