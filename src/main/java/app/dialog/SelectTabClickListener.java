/*
 * Each click on the attached view calls sendGift(1) on the GiftPanelDialog it was built with.
 */
package app.dialog;

import android.view.View;

public final class SelectTabClickListener implements View.OnClickListener {
    public final GiftPanelDialog tabDialog;
    public SelectTabClickListener(GiftPanelDialog tabDialog) {
        this.tabDialog = tabDialog;
    }
    
    @Override
    public final void onClick(View v) {
        tabDialog.sendGift(1);
    }
}
