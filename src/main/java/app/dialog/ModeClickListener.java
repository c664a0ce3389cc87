package app.dialog;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final GiftPanelDialog arg$1;

    public ModeClickListener(GiftPanelDialog giftPanelDialog) {
        this.arg$1 = giftPanelDialog;
    }

    @Override
    public final void onClick(View view) {
        this.arg$1.sendGift(10);
    }
}
