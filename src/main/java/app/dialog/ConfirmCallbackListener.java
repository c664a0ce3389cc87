/*
 * Reports the dialog's selectedPosition and selectedValue to its listener if one is set, and
 * dismisses the dialog in both cases.
 */
package app.dialog;

import android.view.View;

public final class ConfirmCallbackListener implements View.OnClickListener {
	public final LoopSelectDialog dialog;

	@Override
	public final void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onSelected(dialog.selectedPosition, dialog.selectedValue);
		}
		dialog.dismiss();
	}

	public ConfirmCallbackListener(LoopSelectDialog dialog) {
		this.dialog = dialog;
	}
}
