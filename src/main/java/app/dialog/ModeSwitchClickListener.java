package app.dialog;

import android.view.View;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final GiftPanelDialog arg$1;
    public final View             arg$2;
    public final View             arg$3;

    public ModeSwitchClickListener(GiftPanelDialog giftPanelDialog, View view, View view2) {
        this.arg$1 = giftPanelDialog;
        this.arg$2 = view;
        this.arg$3 = view2;
    }

    @Override
    public final void onClick(View view) {
        GiftPanelDialog giftPanelDialog = this.arg$1;
        View view2 = this.arg$2;
        View view3 = this.arg$3;
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        giftPanelDialog.type = 2;
        giftPanelDialog.loadRank();
    }
}
