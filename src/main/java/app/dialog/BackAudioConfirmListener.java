/*
 * Calls onConfirm on the dialog's optional confirmCancelCallback, then dismisses the dialog even when no
 * callback is set.
 */
package app.dialog;

import android.view.View;

public final class BackAudioConfirmListener implements View.OnClickListener {
	public final BackAudioLiveDialog dialog;

	@Override
	public final void onClick(View view) {
		if (dialog.confirmCancelCallback != null) {
			dialog.confirmCancelCallback.onConfirm();
		}
		dialog.dismiss();
	}

	public BackAudioConfirmListener(BackAudioLiveDialog dialog) {
		this.dialog = dialog;
	}
}
