package app.dialog;

import android.view.View;

public final class WeekRankClickListener implements View.OnClickListener {
    public final GiftPanelDialog dialog;
    public final View             dayMarker;
    public final View             weekMarker;

    public WeekRankClickListener(GiftPanelDialog giftPanelDialog, View dayMarker, View weekMarker) {
        this.dialog = giftPanelDialog;
        this.dayMarker = dayMarker;
        this.weekMarker = weekMarker;
    }

    @Override
    public final void onClick(View view) {
        GiftPanelDialog giftPanelDialog = this.dialog;
        dayMarker.setVisibility(View.GONE);
        weekMarker.setVisibility(View.VISIBLE);
        giftPanelDialog.type = 2;
        giftPanelDialog.loadRank();
    }
}
