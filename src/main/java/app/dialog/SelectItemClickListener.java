/*
 * Hands the option picked in the price dialog to its listener. offsetValue picks the tab (1 per
 * minute, 2 single time) and that tab's wheel index picks the entry.
 */
package app.dialog;

import android.view.View;


public final class SelectItemClickListener implements View.OnClickListener {
	public final PriceDialog dialog;

	@Override
	public final void onClick(View view) {
		PriceDialog priceDialog = dialog;
		// With no listener, the click does nothing and the dialog stays open.
		if (priceDialog.listener != null) {
			int offset = priceDialog.offsetValue;
			int index = offset == 1 ? priceDialog.selectedIndex : priceDialog.selectedIndex2;
			PriceDialog.PriceListener listener = priceDialog.listener;
			// The wheel index counts from 1, so index 1 reads element 0.
			if (offset == 1) {
				listener.onSelectOneMin(priceDialog.options1.get(index - 1));
			} else {
				listener.onSelectSingleTime(priceDialog.options2.get(index - 1));
			}
			priceDialog.dismiss();
		}
	}

	public SelectItemClickListener(PriceDialog priceDialog) {
		this.dialog = priceDialog;
	}
}
