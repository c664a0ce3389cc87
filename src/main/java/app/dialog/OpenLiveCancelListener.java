/*
 * Closes the open-live dialog without starting anything; it backs the cancel option.
 */
package app.dialog;

import android.view.View;

public final class OpenLiveCancelListener implements View.OnClickListener {
	public final OpenLiveDialog dialog;

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

	public OpenLiveCancelListener(OpenLiveDialog dialog) {
		this.dialog = dialog;
	}
}
