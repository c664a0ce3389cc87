/*
 * Switches the gift panel to its weekly ranking on click. It hides the day marker, shows the week
 * marker, sets the dialog's type and reloads the rank.
 */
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
        dayMarker.setVisibility(View.GONE);
        weekMarker.setVisibility(View.VISIBLE);
        // type is set to 2 before loadRank() runs, and loadRank() is called on every click.
        dialog.type = 2;
        dialog.loadRank();
    }
}
