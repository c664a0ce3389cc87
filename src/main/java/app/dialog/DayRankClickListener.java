/*
 * Click handler that switches a rank tab: it shows one view, hides the other, sets the dialog's
 * type to 1, then reloads the rank list. The dialog and both views are fixed at construction.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public final class DayRankClickListener implements View.OnClickListener {
    public final GiftPanelDialog tabDialog;
    public final View selectedView;
    public final View unselectedView;
    
    public DayRankClickListener(GiftPanelDialog tabDialog, View selectedView, View unselectedView) {
        this.tabDialog = tabDialog;
        this.selectedView = selectedView;
        this.unselectedView = unselectedView;
    }
    
    @Override
    public final void onClick(View v) {
        // Throws NullPointerException before any visibility change if the dialog is null.
        Objects.requireNonNull(tabDialog);
        selectedView.setVisibility(View.VISIBLE);
        unselectedView.setVisibility(View.GONE);
        // 切换到分类1
        tabDialog.type = 1;
        tabDialog.loadRank();
    }
}
