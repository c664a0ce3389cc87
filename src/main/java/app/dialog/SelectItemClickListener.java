/*
 * Starts a poll with the option picked in the price dialog. offsetValue picks the list,
 * selectedIndex picks the entry, and the PollRequestCallback behind the listener supplies the
 * owner and the poll id.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.presenter.LiveIngPresenter;

public final class SelectItemClickListener implements View.OnClickListener {
	public final PriceDialog dialog;

	@Override
	public final void onClick(View view) {
		PriceDialog priceDialog = dialog;
		// With no listener, the click does nothing and the dialog stays open.
		if (priceDialog.listener != null) {
			int offset = priceDialog.offsetValue;
			int index = priceDialog.selectedIndex;
			PriceDialog.PriceListener listener = priceDialog.listener;
			// selectedIndex counts from 1, so index 1 reads element 0. The listener must be a
			// PollOptionListener, or the cast throws.
			String selectedItem = offset == 1 ? ((LiveIngPresenter.PollOptionListener) listener).firstList.get(index - 1) : ((LiveIngPresenter.PollOptionListener) listener).secondList.get(index - 1);
			LiveIngPresenter.PollRequestCallback callback = ((LiveIngPresenter.PollOptionListener) listener).owner;
			callback.owner.startPoll(offset, selectedItem, callback.pollId);
			priceDialog.dismiss();
		}
	}

	public SelectItemClickListener(PriceDialog priceDialog) {
		this.dialog = priceDialog;
	}
}
