package app.dialog;

import android.view.View;

public final class GiftPanelCloseClickListener implements View.OnClickListener {
    public final GiftPanelDialog arg$1;

    public GiftPanelCloseClickListener(GiftPanelDialog giftPanelDialog) {
        this.arg$1 = giftPanelDialog;
    }

    @Override
    public final void onClick(View view) {
        this.arg$1.dismiss();
    }
}
